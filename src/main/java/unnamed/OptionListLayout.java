package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.OptionListActivity;

public final class OptionListLayout extends RelativeLayout
{
  /**
   * Inflates the option layout into itself. The list view is stored on the activity before
   * fillList is called.
   */
  public OptionListLayout(OptionListActivity paramOptionListActivity, Context paramContext)
  {
    super(paramContext);
    inflate(paramContext, 2130903137, this);
    paramOptionListActivity.listView = ((ListView)findViewById(2131362126));
    paramOptionListActivity.listView.setDividerHeight(1);
    OptionListActivity.fillList(paramOptionListActivity);
  }
}
