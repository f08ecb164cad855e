/*
 * Click handler for the splash icon. When the task holds at least one action item, it runs the
 * first one, cancels the pending timed hide, hides the splash layout and counts down the splash
 * latch. With no items, a click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.PhoneGap;

/**
 * 图标点击响应侦听器
 */
final class IconClickListener2 implements View.OnClickListener {
    private IconLoadTask task;

    IconClickListener2(IconLoadTask task) {
        this.task = task;
    }

    public final void onClick(View v) {
        if (task.items.size() > 0) {
            ActionHandler.handle(task.gap, (ActionItem) task.items.get(0), null);
            task.gap.splashView.removeCallbacks(PhoneGap.getHideSplashRunnable(task.gap));
            PhoneGap.getSplashLayout(task.gap).setVisibility(View.GONE);
            PhoneGap.getSplashLatch().countDown();
        }
    }
}
