package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.LoginActivity;

public final class LoginLayout extends RelativeLayout
{
    final LoginActivity activity;

    public LoginLayout(LoginActivity ml, Context context)
    {
        super(context);
        activity = ml;
        inflate(context, 2130903100, this);
        EditText usernameField = (EditText)findViewById(0x7f0a0089);
        EditText passwordField = (EditText)findViewById(0x7f0a0107);
        ((TextView)findViewById(0x7f0a0108)).setOnClickListener(new LoginClickListener(this, ml, usernameField, passwordField));
        ml.updateTitle(getResources().getString(0x7f0700ac), null);
    }
}
