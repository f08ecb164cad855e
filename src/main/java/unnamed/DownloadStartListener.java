/*
 * Intercepts web view downloads and asks the user to confirm in a dialog instead of starting the
 * download. The URL goes to the positive-button listener, and cancelling is left to the negative
 * one.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3016606.main;

public final class DownloadStartListener implements DownloadListener {
    final main activity;

    public DownloadStartListener(main activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL is passed on; the user agent, content disposition, MIME type and length are
        // not used.
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
                .setMessage(R.string.download_confirm)
                .setPositiveButton(R.string.dialog_ok, new DownloadConfirmPositiveListener(this, url))
                .setNegativeButton(R.string.dialog_cancel, new DownloadConfirmNegativeListener(this)).show();
    }
}
