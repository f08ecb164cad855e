/*
 * Starts a one-second fade of the activity's overlay from opaque to transparent, and sets the
 * overlay GONE right after starting it so it no longer takes layout space.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3016606.main;

public final class FadeOutRunnable implements Runnable {
    private main activity;

    public FadeOutRunnable(main activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        localAlphaAnimation.setDuration(1000L);
        main.getOverlay(this.activity).startAnimation(localAlphaAnimation);
        main.getOverlay(this.activity).setVisibility(View.GONE);
    }
}
