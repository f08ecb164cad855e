/*
 * Runs on the UI thread once an update check finds a newer version. It dismisses the options
 * screen's progress dialog and shows the given message with download and cancel buttons. The
 * activity is reached through the posting task's owner and adapter.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3016606.OptionListActivity;
import cn.zhui.client3016606.R;

/** Offers the newer version; download opens its address. */
final class ShowUpdateDialogTask implements Runnable {
    private final UpdateCheckTask task;
    private final String message;
    private final String url;

    ShowUpdateDialogTask(UpdateCheckTask task, String message, String url) {
        this.task = task;
        this.message = message;
        this.url = url;
    }

    public final void run() {
        final OptionListActivity activity = this.task.owner.adapter.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.update_found)
                .setMessage(this.message)
                .setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The address passes through ServerApi.getImageUrl with zero sizes before
                        // being handed to whatever app handles ACTION_VIEW.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ServerApi.getImageUrl(activity, url, 0, 0))));
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }
}
