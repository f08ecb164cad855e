package unnamed;

import android.view.View;

import cn.zhui.client3016606.HtmlModeActivity;

final class IconClickListener
  implements View.OnClickListener
{
  private IconLoaderTask owner;

  IconClickListener(IconLoaderTask owner)
  {
    this.owner = owner;
  }

  public final void onClick(View paramView)
  {
    // With at least one item, runs the first item's action, cancels the pending hide task and
    // hides the start layout. With no items, a click does nothing.
    if (this.owner.items.size() > 0)
    {
      ActionHandler.handle(this.owner.activity, (ActionItem)this.owner.items.get(0), null);
      this.owner.activity.handler.removeCallbacks(HtmlModeActivity.getHideStartTask(this.owner.activity));
      HtmlModeActivity.getStartLayout(this.owner.activity).setVisibility(View.GONE);
    }
  }
}
