/*
 * Built with a WebView DownloadListener as owner, which it does not store; a click only dismisses
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/**
 * The download was declined: closes the dialog.
 */
public final class DownloadConfirmNegativeListener implements DialogInterface.OnClickListener {
    public DownloadConfirmNegativeListener(DownloadListener owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
