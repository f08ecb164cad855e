/*
 * Builds the change-username screen. It inflates its layout into this view, finds the password and
 * new-name fields, and attaches a ChangeUsernameClickListener holding them to the submit control.
 * It then sets the activity title. ChangeUsernameRunnable later uses the stored activity for its
 * request and reply.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.ChangeUsernameActivity;

public final class ChangeUsernameLayout extends RelativeLayout
{
    final ChangeUsernameActivity activity;

    public ChangeUsernameLayout(ChangeUsernameActivity changeusernameactivity, Context context)
    {
        super(context);
        activity = changeusernameactivity;
        // Inflation has to come before the findViewById calls, which search this view's children.
        inflate(context, R.layout.change_username, this);
        EditText passwordField = (EditText)findViewById(R.id.change_username_password);
        EditText usernameField = (EditText)findViewById(R.id.change_username_new);
        ((TextView)findViewById(R.id.change_username_submit)).setOnClickListener(new ChangeUsernameClickListener(this, changeusernameactivity, passwordField, usernameField));
        changeusernameactivity.updateTitle(getResources().getString(R.string.change_username_title), null);
    }
}
