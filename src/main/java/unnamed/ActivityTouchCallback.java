/*
 * Touch callback that makes the bound activity hide its controls whenever a screen touch is
 * reported to it, whatever the event holds.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3016606.BaseActivity;

public final class ActivityTouchCallback implements TouchCallback {
    private BaseActivity activity;

    public ActivityTouchCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onScreenTouch(MotionEvent motionEvent) {
        this.activity.hideControls();
    }
}
