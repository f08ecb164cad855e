/*
 * User-info screen view. It inflates the user_info layout into itself, sets the title, and fills
 * the user name and password lines from the "login" preferences. The logout button's label and
 * behavior depend on the saved login string. When it is empty the button reads as
 * login-or-register, and LogoutClickListener receives the same string to choose its dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.UserInfoActivity;

/**
 * <p/>
 * 用户信息控件
 */
public final class UserInfoView extends RelativeLayout {
    final UserInfoActivity activity;

    public UserInfoView(UserInfoActivity userinfoactivity, Context context) {
        super(context);
        activity = userinfoactivity;
        inflate(context, R.layout.user_info, this);
        userinfoactivity.updateTitle(getResources().getString(R.string.user_info_view_user_info), null);

        SharedPreferences share = userinfoactivity.getSharedPreferences("login", Activity.MODE_PRIVATE);
        String username = share.getString("username", "");
        String password = share.getString("password", "");
        TextView UserTextMainText = (TextView) findViewById(R.id.user_textmain);
        UserTextMainText.setText(userinfoactivity.getString(R.string.reg_UserName) + "：" + username);
        TextView PassTextMainText = (TextView) findViewById(R.id.pass_textmain);
        // An empty saved password, as stored after registration or logout, is shown as the
        // user_passopen text instead of a blank.
        if("".equals(password)) {
            password = userinfoactivity.getString(R.string.user_passopen);
        }
        PassTextMainText.setText(userinfoactivity.getString(R.string.reg_PassWord) + "：" + password);

        TextView LogoutBtnMainText = (TextView) findViewById(R.id.logout_btn_main);
        // A missing key reads as an empty string, so loginstr is never null when it reaches the
        // listener's equals check.
        String loginstr = userinfoactivity.getSharedPreferences("login", Activity.MODE_PRIVATE)
                .getString("loginstr", "");
        // When a login string is present, the button keeps the text from the layout.
        if (loginstr.equals(""))
            LogoutBtnMainText.setText(getResources().getString(R.string.user_info_passport_loginOrReg));
        LogoutBtnMainText.setOnClickListener(new LogoutClickListener(this, userinfoactivity, loginstr));
    }
}
