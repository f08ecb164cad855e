/*
 * Shows an info alert saying the trade is not yet seen as paid. The alert's OK button only closes
 * the alert itself.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3016606.R;

/** Tells the buyer that the server has not seen the trade paid; the check dialog stays open. */
final class PayCheckFailRunnable implements Runnable {
    private PayStatusCheckTask task;

    PayCheckFailRunnable(PayStatusCheckTask task) {
        this.task = task;
    }

    public final void run() {
        // The activity is reached through task.owner, so the alert stacks over the open check
        // dialog.
        new AlertDialog.Builder(this.task.owner.activity).setIcon(R.drawable.info_icon).setTitle(R.string.info)
                .setMessage(R.string.pay_not_paid).setPositiveButton(R.string.ok, null).show();
    }
}
