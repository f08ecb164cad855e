/*
 * Dialog button handler that dismisses its dialog; the owner is accepted but not stored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
    DialogCancelListener(HtmlModeTopTouchListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
