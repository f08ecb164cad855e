package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.OptionListActivity;
import cn.zhui.client3016606.main;

final class OptionClickListener implements View.OnClickListener
{
  private EntryAdapter adapter;

  OptionClickListener(EntryAdapter paramEntryAdapter)
  {
    this.adapter = paramEntryAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    Class localClass = OptionListActivity.class;
    Intent localIntent = new Intent(this.adapter.activity, localClass);
    localIntent.putExtra("isExtends", true);
    String str = "HideAccount";
    main localMain = this.adapter.activity;
    boolean bool = main.getState(localMain).hideAccount;
    localIntent.putExtra(str, bool);
    main localMain2 = this.adapter.activity;
    localMain2.startActivity(localIntent);
  }
}
