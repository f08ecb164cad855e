/*
 * Posted when the update check throws. It dismisses the options screen's progress dialog and then
 * shows a short failure toast; the exception is accepted but not kept.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3016606.OptionListActivity;
import cn.zhui.client3016606.R;

/** Tells that the update check could not be made. */
final class UpdateErrorTask implements Runnable {
    private final UpdateCheckTask task;

    UpdateErrorTask(UpdateCheckTask task, Exception error) {
        this.task = task;
    }

    public final void run() {
        OptionListActivity activity = this.task.owner.adapter.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        Toast.makeText(activity, R.string.update_check_failed, Toast.LENGTH_SHORT).show();
    }
}
