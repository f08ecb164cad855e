/*
 * Dialog button listener that only dismisses its dialog; the InnerWebChromeClient passed in is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
final class JsAlertCancelListener implements DialogInterface.OnClickListener {
    JsAlertCancelListener(InnerWebChromeClient owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
