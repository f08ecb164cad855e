package unnamed;

import android.view.View;

import cn.zhui.client3016606.BaseActivity;

/**
 * Same effect as TabClickListener: selects the fixed index through selectTab with true.
 */
public final class ItemClickListener implements View.OnClickListener {
    private BaseActivity activity;
    private int index;

    public ItemClickListener(BaseActivity baseActivity, int index) {
        this.activity = baseActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectTab(this.index, true);
    }
}
