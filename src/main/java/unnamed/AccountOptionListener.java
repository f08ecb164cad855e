/*
 * Each tap builds a new AccountDialog from this listener and shows it, so the saved username is
 * read again every time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.OptionListActivity;

/** Option kind 1, the account: who is logged in, and managing the account. */
final class AccountOptionListener implements View.OnClickListener {
    final OptionListActivity activity;

    AccountOptionListener(OptionListAdapter adapter) {
        this.activity = adapter.activity;
    }

    public final void onClick(View view) {
        new AccountDialog(this).show();
    }
}
