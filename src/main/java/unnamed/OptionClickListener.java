/*
 * Opens the option list activity on click, passing isExtends and the state's hideAccount flag as
 * the HideAccount extra. It is started plainly, so no result comes back.
 */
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
    Intent intent = new Intent(this.adapter.activity, OptionListActivity.class);
    intent.putExtra("isExtends", true);
    intent.putExtra("HideAccount", main.getState(this.adapter.activity).hideAccount);
    this.adapter.activity.startActivity(intent);
  }
}
