/*
 * Builds the change-password screen. It inflates its layout into this view, finds the old and new
 * password fields, and attaches a ChangePasswordClickListener holding those fields to the submit
 * control. It then sets the activity title. ChangePasswordRunnable later reads the stored activity
 * to build its request and report back.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.ChangePasswordActivity;

public final class ChangePasswordLayout extends RelativeLayout
{
    final ChangePasswordActivity activity;

    public ChangePasswordLayout(ChangePasswordActivity changepasswordactivity, Context context)
    {
        super(context);
        activity = changepasswordactivity;
        // Inflation has to come before the findViewById calls, because they search this view's
        // newly added children.
        inflate(context, R.layout.change_password, this);
        EditText oldPasswordField = (EditText)findViewById(R.id.change_password_old);
        EditText newPasswordField = (EditText)findViewById(R.id.change_password_new);
        ((TextView)findViewById(R.id.change_password_submit)).setOnClickListener(new ChangePasswordClickListener(this, changepasswordactivity, oldPasswordField, newPasswordField));
        changepasswordactivity.updateTitle(getResources().getString(R.string.change_password_title), null);
    }
}
