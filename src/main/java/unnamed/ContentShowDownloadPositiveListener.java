/*
 * Keeps the download url and, on click, sends a VIEW intent for it through the application
 * context, so the system picks the app that handles that address.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3016606.MyApplication;

/**
 * The download was confirmed: the outside browser downloads the file.
 */
public final class ContentShowDownloadPositiveListener implements DialogInterface.OnClickListener {
    private String url;

    public ContentShowDownloadPositiveListener(ContentShowDownloadListener owner, String url) {
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
        // Starting an activity from a non-activity context needs NEW_TASK; without it
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.context.startActivity(intent);
    }
}
