/*
 * Builds the splash screen on the activity. It installs the content root and creates a
 * full-screen, centered, vertical splash layout in the configured background color, optionally
 * letting any touch skip it. In modes 0 and 1 it adds an image view, attaches the splash layout to
 * the root, and starts IconLoadTask with the configured URL and action items. Any other mode
 * creates the layout but never adds it to the root.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3016606.PhoneGap;

/**
 * Splash View布局任务
 */
final class SplashLayoutTask implements Runnable {
    final SplashHolder holder;

    SplashLayoutTask(SplashHolder holder) {
        this.holder = holder;
    }

    public final void run() {
        // The content root is set first so the splash layout added to it below appears on screen.
        holder.activity.setContentView(PhoneGap.getContentRoot(holder.activity));
        PhoneGap.setSplashLayout(holder.activity, new LinearLayout(holder.activity));
        PhoneGap.getSplashLayout(holder.activity).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PhoneGap.getSplashLayout(holder.activity).setGravity(Gravity.CENTER);
        PhoneGap.getSplashLayout(holder.activity).setOrientation(LinearLayout.VERTICAL);
        PhoneGap.getSplashLayout(holder.activity).setBackgroundColor(holder.activity.config.backgroundColor);

        // Touch-to-skip is enabled only when touchToSkip is set in the config.
        if (holder.activity.config.touchToSkip)
            PhoneGap.getSplashLayout(holder.activity).setOnTouchListener(new SplashSkipListener(this));

        switch (holder.activity.config.mode) {
            case 0:
            case 1:
                PhoneGap.setSplashImage(holder.activity, new ImageView(holder.activity));
                PhoneGap.getSplashImage(holder.activity).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                PhoneGap.getSplashLayout(holder.activity).addView(PhoneGap.getSplashImage(holder.activity));
                PhoneGap.getContentRoot(holder.activity).addView(PhoneGap.getSplashLayout(holder.activity));
                // The icon loads asynchronously, so the image view stays empty until IconLoadTask
                // finishes; only mode 0 later makes it clickable.
                new IconLoadTask(holder.activity, holder.activity, PhoneGap.getSplashImage(holder.activity),
                        holder.activity.config.items).execute(new String[]{
                        holder.activity.config.url
                });
                break;
            default:
                break;
        }
    }
}
