/*
 * Builds the login screen. It inflates its layout, finds the user name and password fields,
 * attaches a LoginClickListener holding them to the submit control, and sets the activity title.
 * LoginRunnable later uses the stored activity to save results and close the screen.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.LoginActivity;

public final class LoginLayout extends RelativeLayout
{
    final LoginActivity activity;

    public LoginLayout(LoginActivity loginActivity, Context context)
    {
        super(context);
        activity = loginActivity;
        inflate(context, R.layout.login, this);
        EditText usernameField = (EditText)findViewById(R.id.login_username);
        EditText passwordField = (EditText)findViewById(R.id.login_password);
        ((TextView)findViewById(R.id.login_submit)).setOnClickListener(new LoginClickListener(this, loginActivity, usernameField, passwordField));
        loginActivity.updateTitle(getResources().getString(R.string.login_title), null);
    }
}
