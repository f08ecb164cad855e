/*
 * Shows a confirmation dialog over the option listener's activity. Only the positive button passes
 * control on, to LogoutDialogListener, which receives this object; the cancel button just closes
 * the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3016606.R;

/** The shop-logout confirmation of the options list. */
final class ShopLogoutConfirm {
    final ShopLogoutOptionListener option;

    ShopLogoutConfirm(ShopLogoutOptionListener option) {
        this.option = option;
    }

    void show() {
        new AlertDialog.Builder(this.option.activity).setIcon(R.drawable.icon).setTitle(R.string.option_shop_logout)
                .setMessage(R.string.shop_logout_confirm)
                .setPositiveButton(R.string.ok, new LogoutDialogListener(this))
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }
}
