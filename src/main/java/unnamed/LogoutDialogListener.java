/*
 * Starts a server logout once the dialog is confirmed. It shows the activity's progress dialog,
 * then runs LogoutRequestTask on a new thread; the success or failure callback later dismisses
 * that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.OptionListActivity;

/**
 * 注销对话框侦听器
 */
final class LogoutDialogListener implements DialogInterface.OnClickListener {
    final ShopLogoutConfirm holder;

    LogoutDialogListener(ShopLogoutConfirm confirm) {
        holder = confirm;
    }

    public final void onClick(DialogInterface dialog, int which) {
        OptionListActivity.getProgressDialog(holder.option.activity).show();
        (new Thread(new LogoutRequestTask(this))).start();
    }
}
