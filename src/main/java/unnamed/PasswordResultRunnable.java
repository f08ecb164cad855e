/*
 * Shows the server's message as a short toast after a password change.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's message after a password change. */
final class PasswordResultRunnable implements Runnable {
    private final ChangePasswordRunnable task;
    private final String message;

    PasswordResultRunnable(ChangePasswordRunnable task, String message) {
        this.task = task;
        // The text is fixed when the runnable is built, so a later post shows exactly this
        // message.
        this.message = message;
    }

    public final void run() {
        Toast.makeText(this.task.host.layout.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
