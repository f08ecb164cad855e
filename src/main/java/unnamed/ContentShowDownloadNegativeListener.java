/*
 * Dialog button handler that only dismisses its dialog; the owner is not stored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The download was declined.
 */
public final class ContentShowDownloadNegativeListener implements DialogInterface.OnClickListener {
    public ContentShowDownloadNegativeListener(ContentShowDownloadListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
