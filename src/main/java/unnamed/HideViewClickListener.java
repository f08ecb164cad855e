package unnamed;

import android.view.View;

import cn.zhui.client3016606.BaseActivity;

/**
 * Any click hides the toolbar as GONE, the same effect as HideViewRunnable.
 */
public final class HideViewClickListener implements View.OnClickListener {
    private BaseActivity activity;

    public HideViewClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.toolbar.setVisibility(View.GONE);
    }
}
