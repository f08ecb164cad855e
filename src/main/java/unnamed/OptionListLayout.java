/*
 * Layout that inflates the options list, stores its ListView on the activity with one-pixel
 * dividers and then fills the list.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.OptionListActivity;
import cn.zhui.client3016606.R;

public final class OptionListLayout extends RelativeLayout
{
  public OptionListLayout(OptionListActivity paramOptionListActivity, Context paramContext)
  {
    super(paramContext);
    inflate(paramContext, R.layout.option_list, this);
    paramOptionListActivity.listView = ((ListView)findViewById(R.id.option_list_view));
    paramOptionListActivity.listView.setDividerHeight(1);
    // fillList must come after listView is assigned, since the activity's list view is set only in
    // the line above.
    OptionListActivity.fillList(paramOptionListActivity);
  }
}
