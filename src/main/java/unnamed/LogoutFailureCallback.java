/*
 * Runs on the activity's handler after a failed logout request. It shows a short toast with the
 * logout-failure text and dismisses the progress dialog opened by LogoutDialogListener, leaving
 * the activity open.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3016606.OptionListActivity;
import cn.zhui.client3016606.R;

final class LogoutFailureCallback implements Runnable {
    private LogoutRequestTask task;

    LogoutFailureCallback(LogoutRequestTask logoutrequesttask) {
        this.task = logoutrequesttask;
    }

    public final void run() {
        Toast.makeText(task.listener.holder.option.activity,
                task.listener.holder.option.activity.getString(R.string.user_info_logout_failure),
                Toast.LENGTH_SHORT).show();
        OptionListActivity.getProgressDialog(task.listener.holder.option.activity).dismiss();
    }
}
