package unnamed;

import android.view.View;

import cn.zhui.client3016606.ImageViewerActivity;

public final class ImageViewerFinishListener
  implements View.OnClickListener
{
  private ImageViewerActivity activity;

  public ImageViewerFinishListener(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  /**
   * Closes the image viewer when the bound view is clicked.
   */
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
