/*
 * Touch listener for the HTML-mode view that can hide the toolbar and moves focus to the touched
 * view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.HtmlModeActivity;

final class HtmlTouchListener
  implements View.OnTouchListener
{
  private HtmlModeHost owner;

  HtmlTouchListener(HtmlModeHost owner)
  {
    this.owner = owner;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    // When configured, a touch hides a visible toolbar and shows the home and menu buttons.
    if ((this.owner.parent.activity.pageConfig.hideToolbarOnTouch) && (HtmlModeActivity.getToolbar(this.owner.parent.activity).getVisibility() == View.VISIBLE))
    {
      HtmlModeActivity.getToolbar(this.owner.parent.activity).setVisibility(View.GONE);
      HtmlModeActivity.getHomeButton(this.owner.parent.activity).setVisibility(View.VISIBLE);
      HtmlModeActivity.getMenuButton(this.owner.parent.activity).setVisibility(View.VISIBLE);
    }
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_UP:
      // On press or release, a view that lacks focus asks for it, so it can take key input.
      if (!view.hasFocus())
        view.requestFocus();
      break;
    default:
      break;
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
