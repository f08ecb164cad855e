/*
 * Shows a fixed "connect failed" toast when the change-password request does not reach the server.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3016606.R;

/** Tells that the change-password request failed to reach the server. */
final class PasswordErrorRunnable implements Runnable {
    private final ChangePasswordRunnable task;

    PasswordErrorRunnable(ChangePasswordRunnable task, Exception error) {
        this.task = task;
    }

    public final void run() {
        // Reaches the activity through task.host.layout, so the toast uses the activity's context.
        Toast.makeText(this.task.host.layout.activity, R.string.connectfailed, Toast.LENGTH_SHORT).show();
    }
}
