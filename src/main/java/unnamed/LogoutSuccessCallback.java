/*
 * Completes a successful server logout on the handler's thread. It clears the application's
 * loggedIn flag, returns result code 10099 with an "isFromUserInfo" extra copied from the
 * activity, and shows a success toast. It then finishes the activity and dismisses the progress
 * dialog.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3016606.MyApplication;
import cn.zhui.client3016606.OptionListActivity;
import cn.zhui.client3016606.R;

final class LogoutSuccessCallback implements Runnable {
    private LogoutRequestTask task;

    LogoutSuccessCallback(LogoutRequestTask logoutrequesttask) {
        this.task = logoutrequesttask;
    }

    public final void run() {
        MyApplication.loggedIn = false;
        Intent intent = new Intent();
        intent.putExtra("isFromUserInfo", task.listener.holder.option.activity.fromUserInfo);
        // setResult comes before finish so the caller receives this code and extra.
        task.listener.holder.option.activity.setResult(10099, intent);
        Toast.makeText(task.listener.holder.option.activity,
                task.listener.holder.option.activity.getString(R.string.user_info_logout_success),
                Toast.LENGTH_SHORT).show();
        task.listener.holder.option.activity.finish();
        OptionListActivity.getProgressDialog(task.listener.holder.option.activity).dismiss();
    }
}
