/*
 * Keeps the file's url; on click it sends a VIEW intent for that url through the application
 * context, so the handling app is chosen by the system from the url's scheme.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.zhui.client3016606.MyApplication;

/**
 * The download was confirmed: hands the file's address to the browser, which downloads it.
 */
public final class DownloadConfirmPositiveListener implements DialogInterface.OnClickListener {
    private final String url;

    public DownloadConfirmPositiveListener(DownloadListener owner, String url) {
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
        // The application context is not an activity, so NEW_TASK is required; without it
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.context.startActivity(intent);
    }
}
