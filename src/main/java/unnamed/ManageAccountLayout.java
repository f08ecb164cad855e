/*
 * Builds the manage-account screen as a single list. It inflates the option list layout and stores
 * its ListView on the activity. It fills the list with four labels in a fixed order, attaches a
 * ManageAccountItemListener that maps each position to an activity, and sets the screen title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.ManageAccountActivity;

public final class ManageAccountLayout extends RelativeLayout
{
    final ManageAccountActivity activity;

    public ManageAccountLayout(ManageAccountActivity manageAccountActivity, Context context)
    {
        super(context);
        activity = manageAccountActivity;
        inflate(context, R.layout.option_list, this);
        // The ListView is kept on the activity's public field, so the activity can reach the list
        // after construction.
        activity.listView = (ListView)findViewById(R.id.option_list_view);
        activity.listView.setDividerHeight(1);
        // The labels are rename, password, switch account and user info, in that order.
        // ManageAccountItemListener switches on exactly these positions 0 to 3.
        activity.listView.setAdapter(
        		new ArrayAdapter(manageAccountActivity, 
        				android.R.layout.simple_list_item_1, 
        				(new String[] {
                        manageAccountActivity.getString(R.string.change_username_title), 
                        manageAccountActivity.getString(R.string.label_password), 
                        manageAccountActivity.getString(R.string.switch_account), 
                        manageAccountActivity.getString(R.string.user_info_title)
                    })));
        activity.listView.setOnItemClickListener(new ManageAccountItemListener(this, manageAccountActivity));
        manageAccountActivity.updateTitle(getResources().getString(R.string.manage_account_title), null);
    }
}
