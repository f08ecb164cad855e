package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3016606.R;

/** The shop-logout confirmation of the options list. */
final class OptionListHolder {
    final FifthOptionListener activity;

    OptionListHolder(FifthOptionListener activity) {
        this.activity = activity;
    }

    void show() {
        new AlertDialog.Builder(this.activity.page).setIcon(R.drawable.icon).setTitle(R.string.option_shop_logout)
                .setMessage(R.string.shop_logout_confirm)
                .setPositiveButton(R.string.ok, new LogoutDialogListener(this))
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }
}
