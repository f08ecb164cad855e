package unnamed;

import android.view.View;

import cn.zhui.client3016606.BaseActivity;

/**
 * Any click on the attached view finishes the activity.
 */
public final class FinishClickListener implements View.OnClickListener {
    private BaseActivity activity;

    public FinishClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
