/*
 * Posted to the share screen's handler after a share attempt throws. It shows the exception's
 * message through ShareActivity.showMessage on that handler's thread.
 */
package unnamed;

import cn.zhui.client3016606.ShareActivity;

final class ShareErrorCallback implements Runnable {
    private Exception error;
    private ShareTask task;

    ShareErrorCallback(ShareTask shareTask, Exception exception) {
        this.task = shareTask;
        this.error = exception;
    }

    public final void run() {
        ShareActivity.showMessage(task.listener.activity, task.listener.activity, error.getMessage());
    }
}
