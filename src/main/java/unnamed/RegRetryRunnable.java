/*
 * Shows the reason an automatic registration failed. The only way out of the dialog is to try
 * again.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3016606.R;

/**
 * The automatic registration was refused or could not reach the server: shows why and offers to try again.
 */
final class RegRetryRunnable implements Runnable {
    final AutoRegisterTask task;

    RegRetryRunnable(AutoRegisterTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // A null response means the request never got an answer, so the connect-failed text is
        // shown. Otherwise the message is the server's own.
        new AlertDialog.Builder(this.task.context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.error_happens)
                .setMessage(this.task.response == null ? this.task.context.getString(R.string.connectfailed) : this.task.response.result.message)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Each retry builds a new AutoRegisterTask with the same context, so the
                        // failed task is never rerun.
                        new AutoRegisterTask(RegRetryRunnable.this.task.context).execute();
                    }
                }).setCancelable(false).show();
    }
}
