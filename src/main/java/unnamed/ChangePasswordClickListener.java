/*
 * Handles taps on the change-password submit control by starting a new background thread that runs
 * ChangePasswordRunnable. The runnable reads the two password fields held here and reaches the
 * activity through the stored layout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3016606.ChangePasswordActivity;

final class ChangePasswordClickListener
    implements android.view.View.OnClickListener
{
    final ChangePasswordLayout layout;
    final EditText oldPasswordField;
    final EditText newPasswordField;

    ChangePasswordClickListener(ChangePasswordLayout changepasswordlayout, ChangePasswordActivity changepasswordactivity, EditText oldPasswordField, EditText newPasswordField)
    {
        layout = changepasswordlayout;
        this.oldPasswordField = oldPasswordField;
        this.newPasswordField = newPasswordField;
    }

    /**
     * Each tap starts its own thread, so every tap sends its own request.
     */
    public final void onClick(View view)
    {
        (new Thread(new ChangePasswordRunnable(this))).start();
    }
}
