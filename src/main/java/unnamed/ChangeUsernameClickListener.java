/*
 * Handles taps on the change-username submit control by starting a new background thread that runs
 * ChangeUsernameRunnable. The runnable reads the password and new-name fields held here and
 * reaches the activity through the stored layout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3016606.ChangeUsernameActivity;

final class ChangeUsernameClickListener
    implements android.view.View.OnClickListener
{
    final ChangeUsernameLayout layout;
    final EditText passwordField;
    final EditText usernameField;

    ChangeUsernameClickListener(ChangeUsernameLayout changeusernamelayout, ChangeUsernameActivity changeusernameactivity, EditText passwordField, EditText usernameField)
    {
        layout = changeusernamelayout;
        this.passwordField = passwordField;
        this.usernameField = usernameField;
    }

    /**
     * Each tap starts its own thread, so every tap sends its own request.
     */
    public final void onClick(View view)
    {
        (new Thread(new ChangeUsernameRunnable(this))).start();
    }
}
