package unnamed;

import android.widget.Toast;

import cn.zhui.client3016606.R;

/**
 * Tells that the change Username request failed to reach the server.
 */
final class UsernameErrorRunnable implements Runnable {
    private final ChangeUsernameRunnable task;
    private final Exception error;

    UsernameErrorRunnable(ChangeUsernameRunnable task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        AlertDialogHelper.logError("passport", "request failed", this.error);
        Toast.makeText(this.task.host.layout.activity, R.string.connectfailed, Toast.LENGTH_SHORT).show();
    }
}
