/*
 * WebView client for the image viewer that shows a load error to the user as a long toast.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3016606.ImageViewerActivity;

public final class ImageViewerWebClient extends WebViewClient
{
  private ImageViewerActivity activity;

  public ImageViewerWebClient(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
  }

  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    // The toast text is the web_load_error string, then ": ", then the WebView's own error
    // description.
    Toast.makeText(this.activity, this.activity.getString(R.string.web_load_error) + ": " + description, Toast.LENGTH_LONG).show();
  }
}
