package unnamed;

import android.content.DialogInterface;

/**
 * Closes the user-info screen's dialog and leaves things as they are.
 */
final class CancelPromptListener implements DialogInterface.OnClickListener {
    CancelPromptListener(LogoutClickListener owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
