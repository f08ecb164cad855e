package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3016606.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient
{
  private ImageViewerActivity activity;

  public ImageViewerChromeClient(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  public final void onProgressChanged(WebView paramWebView, int paramInt)
  {
    // WebView reports progress as 0 to 100, while activity progress runs 0 to 10000, hence the
    // factor 100.
    this.activity.setProgress(paramInt * 100);
  }
}
