/*
 * Click listener that toggles the image viewer's controls each time its view is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.ImageViewerActivity;

public final class ImageViewerButtonListener
  implements View.OnClickListener
{
  private ImageViewerActivity activity;

  public ImageViewerButtonListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View paramView)
  {
    this.activity.controls.toggle();
  }
}
