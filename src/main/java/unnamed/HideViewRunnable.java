package unnamed;

import android.view.View;

import cn.zhui.client3016606.BaseActivity;

/**
 * Hides the toolbar when run, as View.GONE, so the toolbar takes no layout space.
 */
public final class HideViewRunnable implements Runnable {
    private BaseActivity activity;

    public HideViewRunnable(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        this.activity.toolbar.setVisibility(View.GONE);
    }
}
