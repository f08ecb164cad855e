/*
 * Schedules the splash hide runnable on splashView after config.delay milliseconds. The skip and
 * icon-click listeners cancel this posting with removeCallbacks on the same view.
 */
package unnamed;

import cn.zhui.client3016606.PhoneGap;

/**
 * 延时执行Splash View的隐藏任务
 */
final class SplashTimeoutStarter implements Runnable {
    private SplashHolder holder;
    SplashTimeoutStarter(SplashHolder holder) {
        this.holder = holder;
    }
    public final void run() {
        holder.activity.splashView.postDelayed(PhoneGap.getHideSplashRunnable(holder.activity), holder.activity.config.delay);
    }
}
