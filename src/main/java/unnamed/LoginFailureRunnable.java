/*
 * Runnable that gives ActionHandler.showMessage both the status message and the status itself,
 * using the activity reached through the task's host layout.
 */
package unnamed;

/** Shows the server's reason a login was refused. */
final class LoginFailureRunnable implements Runnable {
    private final LoginRunnable task;
    private final LoginResult result;

    LoginFailureRunnable(LoginRunnable task, LoginResult result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        ActionHandler.showMessage(this.task.host.layout.activity, this.result.status.message, this.result.status);
    }
}
