/*
 * Dialog button handler that only dismisses its dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the message of a pay request the server refused.
 */
final class AlertOkListener implements DialogInterface.OnClickListener {
    /**
     * The owner is accepted but not stored.
     */
    AlertOkListener(PayResultRunnable owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
