package unnamed;

import android.view.View;

import cn.zhui.client3016606.OptionListActivity;

/** Option kind 5: log out of the shop, after a confirmation. */
final class FifthOptionListener implements View.OnClickListener {
    final OptionListActivity page;

    FifthOptionListener(OptionListAdapter adapter) {
        this.page = adapter.activity;
    }

    public final void onClick(View view) {
        new OptionListHolder(this).show();
    }
}
