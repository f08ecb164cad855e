/*
 * Dialog button listener that opens LoginActivity from the user view's activity with the
 * "isExtends" extra set true.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3016606.LoginActivity;

/** The logged-out user-info prompt's login button: opens the login screen in its place. */
final class LoginPromptListener implements DialogInterface.OnClickListener {
    private final LogoutClickListener owner;

    LoginPromptListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.owner.view.activity, LoginActivity.class);
        intent.putExtra("isExtends", true);
        this.owner.view.activity.startActivity(intent);
        // Finishing right after the start makes the login screen take this screen's place in the
        // back stack.
        this.owner.view.activity.finish();
    }
}
