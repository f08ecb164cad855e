/*
 * Chrome client that forwards WebView load progress to the activity's progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3016606.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient
{
  private ImageViewerActivity activity;

  public ImageViewerChromeClient(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final void onProgressChanged(WebView view, int progress)
  {
    // The WebView reports 0 to 100 and Activity.setProgress expects 0 to 10000, so 50 becomes
    // 5000.
    this.activity.setProgress(progress * 100);
  }
}
