/*
 * Shows the message from the activity's stored share result once a share has failed.
 */
package unnamed;

import cn.zhui.client3016606.ShareActivity;

final class ShareFailedCallback implements Runnable {
    private ShareTask task;

    ShareFailedCallback(ShareTask shareTask) {
        this.task = shareTask;
    }

    public final void run() {
        ShareActivity.showMessage(task.listener.activity, task.listener.activity,
                ShareActivity.getShareResult(task.listener.activity).loadResult.message);
    }
}
