/*
 * Posted with the server's reply text after a change username request. It shows that text as a
 * short toast on the activity reached through the task's host layout.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's message after a username change. */
final class UsernameResultRunnable implements Runnable {
    private final ChangeUsernameRunnable task;
    private final String message;

    UsernameResultRunnable(ChangeUsernameRunnable task, String message) {
        this.task = task;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(this.task.host.layout.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
