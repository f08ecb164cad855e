/*
 * Posted when the change username request throws. It shows a short connection-failed toast on the
 * host layout's activity and ignores the exception it is given.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3016606.R;

/** Tells that the change-username request failed to reach the server. */
final class UsernameErrorRunnable implements Runnable {
    private final ChangeUsernameRunnable task;

    UsernameErrorRunnable(ChangeUsernameRunnable task, Exception error) {
        this.task = task;
    }

    public final void run() {
        Toast.makeText(this.task.host.layout.activity, R.string.connectfailed, Toast.LENGTH_SHORT).show();
    }
}
