/*
 * Click listener for a shop logout option row. It keeps the adapter's activity, and each click
 * builds and shows a new confirmation dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.OptionListActivity;

/** Option kind 5: log out of the shop, after a confirmation. */
final class ShopLogoutOptionListener implements View.OnClickListener {
    final OptionListActivity activity;

    ShopLogoutOptionListener(OptionListAdapter adapter) {
        this.activity = adapter.activity;
    }

    public final void onClick(View view) {
        new ShopLogoutConfirm(this).show();
    }
}
