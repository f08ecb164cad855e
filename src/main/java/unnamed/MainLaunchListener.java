/*
 * Click listener that returns to the main activity from the image grid.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.main;

final class MainLaunchListener
  implements View.OnClickListener
{
  private ImageGridAdapter owner;

  MainLaunchListener(ImageGridAdapter owner)
  {
    this.owner = owner;
  }

  public final void onClick(View paramView)
  {
    Intent intent = new Intent(this.owner.context, main.class);
    // CLEAR_TOP removes activities above an existing main instance, and SINGLE_TOP reuses that
    // instance instead of creating another.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    this.owner.context.startActivity(intent);
  }
}
