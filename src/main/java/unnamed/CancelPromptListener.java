/*
 * Dialog button handler that does nothing when clicked; the owner is not stored.
 */
package unnamed;

import android.content.DialogInterface;

/** Leaves things as they are (the button itself closes the dialog). */
final class CancelPromptListener implements DialogInterface.OnClickListener {
    CancelPromptListener(LogoutClickListener owner) {
    }

    /**
     * The empty body relies on the dialog closing itself on a button click.
     */
    public final void onClick(DialogInterface dialog, int which) {
    }
}
