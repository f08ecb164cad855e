package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.BaseActivity;

public final class TouchHideListener implements View.OnTouchListener {
    private BaseActivity activity;

    public TouchHideListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * Returns false, so the touch still reaches the view's own handling after the controls are
     * hidden.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.hideControls();
        return false;
    }
}
