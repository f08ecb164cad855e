package unnamed;

import android.widget.Toast;

import cn.zhui.client3016606.R;

/**
 * Tells that the change Password request failed to reach the server.
 */
final class PasswordErrorRunnable implements Runnable {
    private final ChangePasswordRunnable task;
    private final Exception error;

    PasswordErrorRunnable(ChangePasswordRunnable task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        AlertDialogHelper.logError("passport", "request failed", this.error);
        Toast.makeText(this.task.host.layout.activity, R.string.connectfailed, Toast.LENGTH_SHORT).show();
    }
}
