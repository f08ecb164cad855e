/*
 * Dialog button listener whose click does nothing; the owner passed in is not stored.
 */
package unnamed;

import android.content.DialogInterface;

/** Leaves things as they are (the button itself closes the dialog). */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
    LogoutCancelListener(LogoutClickListener owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
