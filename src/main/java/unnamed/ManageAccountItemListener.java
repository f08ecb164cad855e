/*
 * Opens the account action chosen in the manage-account list. It maps the tapped position to the
 * rename, change-password, login (switch account) or user-info activity, and starts it from the
 * layout's activity with the "isExtends" extra set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3016606.ChangePasswordActivity;
import cn.zhui.client3016606.ChangeUsernameActivity;
import cn.zhui.client3016606.LoginActivity;
import cn.zhui.client3016606.ManageAccountActivity;
import cn.zhui.client3016606.UserInfoActivity;

final class ManageAccountItemListener
    implements android.widget.AdapterView.OnItemClickListener
{
    private ManageAccountLayout layout;

    ManageAccountItemListener(ManageAccountLayout manageaccountlayout, ManageAccountActivity manageaccountactivity)
    {
        layout = manageaccountlayout;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent();
        ManageAccountActivity ma = layout.activity;
        // Positions 0 to 3 follow the order of the four labels built in ManageAccountLayout, so
        // reordering one list means reordering the other. Any other position leaves the intent
        // with no target class.
        switch (i) {
		case 0:
			intent.setClass(ma, ChangeUsernameActivity.class);
			break;
		case 1:
			intent.setClass(ma, ChangePasswordActivity.class);
			break;
		case 2:
			intent.setClass(ma, LoginActivity.class);
			break;
		case 3:
			intent.setClass(ma, UserInfoActivity.class);
			break;
		}
        intent.putExtra("isExtends", true);
        ma.startActivity(intent);
    }
}
