/*
 * Dialog button listener that only dismisses its dialog; the HtmlChromeClient passed in is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
final class JsAlertCloseListener implements DialogInterface.OnClickListener {
    JsAlertCloseListener(HtmlChromeClient owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
