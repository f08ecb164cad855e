/*
 * Touch handler that skips the splash. It cancels the pending timed hide, hides the splash layout
 * and counts down the splash latch. It returns true, consuming the event, and acts on a touch
 * event of any kind.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.PhoneGap;

/**
 * 跳过Splash View的侦听器
 */
final class SplashSkipListener implements View.OnTouchListener {
    private SplashLayoutTask splash;

    SplashSkipListener(SplashLayoutTask splash) {
        this.splash = splash;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        splash.holder.activity.splashView.removeCallbacks(PhoneGap.getHideSplashRunnable(splash.holder.activity));
        PhoneGap.getSplashLayout(splash.holder.activity).setVisibility(View.GONE);
        PhoneGap.getSplashLatch().countDown();
        return true;
    }
}
