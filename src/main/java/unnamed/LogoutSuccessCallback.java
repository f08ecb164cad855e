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
        intent.putExtra("isFromUserInfo", task.listener.holder.activity.page.refreshFlag);
        task.listener.holder.activity.page.setResult(10099, intent);
        Toast.makeText(task.listener.holder.activity.page,
                task.listener.holder.activity.page.getString(R.string.user_info_logout_success),
                Toast.LENGTH_SHORT).show();
        task.listener.holder.activity.page.finish();
        OptionListActivity.getProgressDialog(task.listener.holder.activity.page).dismiss();
    }
}
