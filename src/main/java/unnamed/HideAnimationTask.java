/*
 * Runnable that fades the activity's start layout from fully opaque to transparent over one second
 * and marks that layout GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3016606.HtmlModeActivity;

public final class HideAnimationTask
  implements Runnable
{
  private HtmlModeActivity activity;

  public HideAnimationTask(HtmlModeActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
    // The duration is in milliseconds, so 1000L gives a one-second fade.
    animation.setDuration(1000L);
    HtmlModeActivity.getStartLayout(this.activity).startAnimation(animation);
    HtmlModeActivity.getStartLayout(this.activity).setVisibility(View.GONE);
  }
}
