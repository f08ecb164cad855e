/*
 * Hides the splash layout. It starts a one-second fade from full to zero opacity, sets the layout
 * to GONE, and counts down the shared splash latch once so anything waiting on it can go on.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3016606.PhoneGap;

public final class FadeOutTask implements Runnable {
    private PhoneGap gap;

    public FadeOutTask(PhoneGap gap) {
        this.gap = gap;
    }

    public final void run() {
        AlphaAnimation aAnimation = new AlphaAnimation(1.0F, 0.0F);
        aAnimation.setDuration(1000L);
        PhoneGap.getSplashLayout(gap).startAnimation(aAnimation);
        PhoneGap.getSplashLayout(gap).setVisibility(View.GONE);
        PhoneGap.getSplashLatch().countDown();
    }
}
