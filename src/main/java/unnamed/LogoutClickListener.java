/*
 * Handles the logout button on the user-info screen and picks the dialog from the login string
 * captured when the view was built. A non-empty string shows a logout confirmation. An empty one
 * shows a prompt offering login, registration or cancel instead. Each button gets a listener
 * holding this object, through which it reaches the view and its activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.UserInfoActivity;

final class LogoutClickListener implements View.OnClickListener {
    final UserInfoView view;
    /**
     * Fixed at construction, so the dialog choice does not follow later changes to the stored
     * login string.
     */
    private String loginInfo;

    LogoutClickListener(UserInfoView userinfoview, UserInfoActivity userinfoactivity,
                        String loginstr) {
        this.view = userinfoview;
        loginInfo = loginstr;
    }

    public final void onClick(View v) {
        // loginInfo must be non-null or equals throws; UserInfoView passes the stored value read
        // with an empty-string default.
        if (!(loginInfo.equals(""))) {
            new AlertDialog.Builder(view.activity).setIcon(R.drawable.icon)
                    .setTitle(R.string.cancel_confirm2)
                    .setMessage(R.string.logout_confirm_view_message)
                    .setPositiveButton(R.string.cancel_button_label,
                            new LogoutConfirmListener(this))
                    .setNegativeButton(R.string.cancel_button_label2,
                            new LogoutCancelListener(this)).show();
        }
        else {
            new AlertDialog.Builder(view.activity).setIcon(R.drawable.icon)
                    .setTitle(R.string.cancel_confirm2)
                    .setMessage(view.activity.getString(R.string.user_info_prompt))
                    .setPositiveButton(R.string.userinfo_prompt_byLogin, new LoginPromptListener(this))
                    .setNeutralButton(R.string.userinfo_prompt_byReg, new RegisterPromptListener(this))
                    .setNegativeButton(R.string.userinfo_prompt_byCancel, new CancelPromptListener(this))
                    .show();
        }
    }
}
