package unnamed;

import android.view.View;

import cn.zhui.client3016606.BaseActivity;

/**
 * Selects the tab at the index fixed at construction, passing true on every click.
 */
public final class TabClickListener implements View.OnClickListener {
    private BaseActivity activity;
    private int index;

    public TabClickListener(BaseActivity baseActivity, int index) {
        this.activity = baseActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectTab(this.index, true);
    }
}
