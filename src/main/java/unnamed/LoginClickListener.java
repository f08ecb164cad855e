/*
 * Handles the login submit tap. It reads the user name and password, trims both, and only when
 * both are non-empty starts a background thread running LoginRunnable with them. LoginRunnable
 * reaches the activity through the stored layout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3016606.LoginActivity;

final class LoginClickListener
    implements android.view.View.OnClickListener
{
    final LoginLayout layout;
    private EditText usernameField;
    private EditText passwordField;

    LoginClickListener(LoginLayout layout, LoginActivity activity, EditText edittext, EditText edittext1)
    {
        this.layout = layout;
        usernameField = edittext;
        passwordField = edittext1;
    }

    public final void onClick(View view)
    {
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        // Because the values are trimmed first, whitespace-only input counts as empty and the tap
        // does nothing. The trimmed values are also the ones sent to the server.
        if(username != null && password != null && !username.equals("") && !password.equals(""))
            (new Thread(new LoginRunnable(this, username, password))).start();
    }
}
