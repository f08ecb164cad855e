/*
 * Chrome client for the content view's web page, wrapping another WebChromeClient that is passed
 * to the parent class. The three openFileChooser overloads store the page's upload callback on the
 * content view and start a system chooser with request code 1, whose result is given back to that
 * callback by the activity-result handling. JavaScript alerts are shown as a native dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3016606.MyApplication;
import cn.zhui.client3016606.MyWebChromeClient;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.ContentShowView;

public final class ContentChromeClient extends MyWebChromeClient {
    private ContentShowView contentView;

    public ContentChromeClient(ContentShowView contentShowView, WebChromeClient webChromeClient) {
        super(webChromeClient);
        this.contentView = contentShowView;
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        this.contentView.mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.contentView.context.startActivityForResult(Intent.createChooser(i, this.contentView.context.getString(R.string.chooseupload)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        this.contentView.mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.contentView.context.startActivityForResult(Intent.createChooser(i, this.contentView.context.getString(R.string.chooseupload)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg) {
        if (this.contentView.mUploadMessage == null) {
            this.contentView.mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory("android.intent.category.OPENABLE");
            i.setType("*/*");
            this.contentView.context.startActivityForResult(Intent.createChooser(i, this.contentView.context.getString(R.string.fileupload)), 1);
        }
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The JsResult is cancelled right away, so the page goes on without waiting for the dialog
        // to close. Returning true tells WebView that the alert was handled here.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.context).setTitle(R.string.confirm).setMessage(message).setNegativeButton(R.string.confirm_ok, new JsAlertClickListener(this));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        result.cancel();
        return true;
    }
}
