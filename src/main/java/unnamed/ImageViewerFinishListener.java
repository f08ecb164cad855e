/*
 * Click listener that finishes the image viewer activity, closing the viewer.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.ImageViewerActivity;

public final class ImageViewerFinishListener
  implements View.OnClickListener
{
  private ImageViewerActivity activity;

  public ImageViewerFinishListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
