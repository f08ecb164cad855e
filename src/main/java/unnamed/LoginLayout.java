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
        inflate(context, 2130903100, this);
        EditText usernameField = (EditText)findViewById(0x7f0a0089);
        EditText passwordField = (EditText)findViewById(0x7f0a0107);
        ((TextView)findViewById(0x7f0a0108)).setOnClickListener(new LoginClickListener(this, loginActivity, usernameField, passwordField));
        loginActivity.updateTitle(getResources().getString(0x7f0700ac), null);
    }
}
