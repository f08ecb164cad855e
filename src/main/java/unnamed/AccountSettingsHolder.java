package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3016606.R;

/** The options list's account dialog: the saved username, and a way to manage the account. */
final class AccountSettingsHolder {
    final FirstOptionListener holder;

    AccountSettingsHolder(FirstOptionListener holder) {
        this.holder = holder;
    }

    void show() {
        String username = this.holder.activity.getSharedPreferences("login", 0).getString("username", "");
        new AlertDialog.Builder(this.holder.activity).setIcon(R.drawable.icon).setTitle(R.string.option_account)
                .setMessage(this.holder.activity.getString(R.string.reg_UserName) + "：" + username)
                .setPositiveButton(R.string.manage_account_title, new ExtendAccountListener(this))
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }
}
