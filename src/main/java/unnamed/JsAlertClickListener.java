/*
 * Dialog button listener that only dismisses its dialog; the ContentChromeClient passed in is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
final class JsAlertClickListener implements DialogInterface.OnClickListener {
    JsAlertClickListener(ContentChromeClient owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
