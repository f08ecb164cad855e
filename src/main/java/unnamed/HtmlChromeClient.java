/*
 * Web chrome client for the HTML-mode page that sends file uploads and JavaScript alerts through
 * the owning activity. Every openFileChooser overload stores the page's ValueCallback on the
 * activity and opens a chooser with request code 1, so the picked result comes back to that
 * activity under code 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3016606.HtmlModeActivity;
import cn.zhui.client3016606.MyWebChromeClient;

final class HtmlChromeClient extends MyWebChromeClient
{
  private HtmlModeHost owner;

  HtmlChromeClient(HtmlModeHost host, WebChromeClient webChromeClient)
  {
    super(webChromeClient);
    this.owner = host;
  }

  /**
   * This overload and the two-argument one ignore acceptType and capture, always offer images
   * only, and overwrite any callback already stored.
   */
  public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
  {
    HtmlModeActivity.setUploadCallback(this.owner.parent.activity, uploadMsg);
    Intent localIntent = new Intent(Intent.ACTION_GET_CONTENT);
    localIntent.addCategory("android.intent.category.OPENABLE");
    localIntent.setType("image/*");
    this.owner.parent.activity.startActivityForResult(Intent.createChooser(localIntent, this.owner.parent.activity.getString(R.string.choose_image)), 1);
  }

  public final void openFileChooser(ValueCallback uploadMsg, String acceptType)
  {
    HtmlModeActivity.setUploadCallback(this.owner.parent.activity, uploadMsg);
    Intent localIntent = new Intent(Intent.ACTION_GET_CONTENT);
    localIntent.addCategory("android.intent.category.OPENABLE");
    localIntent.setType("image/*");
    this.owner.parent.activity.startActivityForResult(Intent.createChooser(localIntent, this.owner.parent.activity.getString(R.string.choose_image)), 1);
  }

  /**
   * Unlike the other overloads, this one accepts any file type and does nothing while a callback
   * is still stored, so a second request is dropped until the first is cleared.
   */
  public final void openFileChooser(ValueCallback uploadMsg)
  {
    if (HtmlModeActivity.getUploadCallback(this.owner.parent.activity) == null)
    {
      HtmlModeActivity.setUploadCallback(this.owner.parent.activity, uploadMsg);
      Intent localIntent = new Intent(Intent.ACTION_GET_CONTENT);
      localIntent.addCategory("android.intent.category.OPENABLE");
      localIntent.setType("*/*");
      this.owner.parent.activity.startActivityForResult(Intent.createChooser(localIntent, this.owner.parent.activity.getString(R.string.choose_file)), 1);
    }
  }

  public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    // The dialog shows the page's message with a single button wired to JsAlertCloseListener.
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.owner.parent.activity).setTitle(R.string.dialog_title).setMessage(message).setNegativeButton(R.string.confirm_ok, new JsAlertCloseListener(this));
    // Not cancelable, so the dialog can only be closed through its button.
    localBuilder.setCancelable(false);
    localBuilder.create();
    localBuilder.show();
    // Cancelling the JsResult right away lets the page's script go on without waiting for the
    // dialog. Returning true stops the WebView from showing its own alert.
    result.cancel();
    return true;
  }
}
