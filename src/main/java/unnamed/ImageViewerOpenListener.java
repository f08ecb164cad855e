/*
 * Click listener that reruns ImageSourceTask for the viewer's current image source, reloading the
 * images.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.ImageViewerActivity;

final class ImageViewerOpenListener
  implements View.OnClickListener
{
  private ImageGridAdapter owner;

  ImageViewerOpenListener(ImageGridAdapter owner)
  {
    this.owner = owner;
  }

  public final void onClick(View paramView)
  {
    new ImageSourceTask(this.owner.activity, ImageViewerActivity.getImageSource(this.owner.activity)).execute();
  }
}
