/*
 * Click listener that opens ImageViewerActivity for the dialog's source ID and then finishes the
 * dialog activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.ImageViewDialogActivity;
import cn.zhui.client3016606.ImageViewerActivity;

public final class ImageDialogClickListener
  implements View.OnClickListener
{
  private ImageViewDialogActivity activity;

  public ImageDialogClickListener(ImageViewDialogActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View paramView)
  {
    Intent intent = new Intent(this.activity, ImageViewerActivity.class);
    intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
    this.activity.startActivity(intent);
    // Finishing takes the dialog off the back stack, so pressing back from the viewer skips it.
    this.activity.finish();
  }
}
