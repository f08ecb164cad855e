/*
 * Posted when the update answer offers no update. It dismisses the progress dialog, then passes
 * the answer's status message and status object to ActionHandler.showMessage.
 */
package unnamed;

import cn.zhui.client3016606.OptionListActivity;

/** Shows the server's word when it offers no update. */
final class UpdateFailedTask implements Runnable {
    private final UpdateCheckTask task;
    private final UpdateInfo info;

    UpdateFailedTask(UpdateCheckTask task, UpdateInfo info) {
        this.task = task;
        this.info = info;
    }

    public final void run() {
        OptionListActivity activity = this.task.owner.adapter.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        ActionHandler.showMessage(activity, this.info.status.message, this.info.status);
    }
}
