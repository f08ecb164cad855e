/*
 * Shows an alert with the username stored under "username" in the private "login" preferences, or
 * an empty name when none is saved; the positive button hands this dialog to an
 * ExtendAccountListener, and cancel just closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import cn.zhui.client3016606.R;

/** The options list's account dialog: the saved username, and a way to manage the account. */
final class AccountDialog {
    final AccountOptionListener option;

    AccountDialog(AccountOptionListener option) {
        this.option = option;
    }

    void show() {
        String username = this.option.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
        new AlertDialog.Builder(this.option.activity).setIcon(R.drawable.icon).setTitle(R.string.option_account)
                .setMessage(this.option.activity.getString(R.string.reg_UserName) + "：" + username)
                .setPositiveButton(R.string.manage_account_title, new ExtendAccountListener(this))
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }
}
