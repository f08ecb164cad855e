/*
 * Chrome client for the inner web view. It answers file inputs by starting a system chooser and
 * answers script alerts with a native dialog. The page's callback is stored in the web view's
 * mUploadMessage. The chooser is started with request code 1 on the web view's screen, so the
 * chosen file comes back to that screen's activity result under code 1.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3016606.MyApplication;
import cn.zhui.client3016606.MyWebChromeClient;
import cn.zhui.client3016606.view.InnerWebView;

/**
 * 内置网页客户端监听器
 */
public final class InnerWebChromeClient extends MyWebChromeClient {

	private InnerWebView webView;
	
	public InnerWebChromeClient(InnerWebView webView, WebChromeClient client){
		super(client);
		this.webView = webView;
	}
	
	@Override
	@TargetApi(7)
	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {  
		webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT); 
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(i,webView.context.getString(R.string.choose_image)), 1);
	}
	
	@Override
	@TargetApi(7)
	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {  
		webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT); 
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(i,webView.context.getString(R.string.choose_image)), 1);
	}
	
	@Override
	public void openFileChooser( ValueCallback uploadMsg) {   
		// The one-argument form opens a chooser only when no callback is pending, and it allows
		// any file type, not just images.
		if (webView.mUploadMessage == null) {  
			webView.mUploadMessage = uploadMsg;  
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
			i.addCategory(Intent.CATEGORY_OPENABLE);  
			i.setType("*/*");  
			webView.context.startActivityForResult(  
					Intent.createChooser(i, webView.context.getString(R.string.choose_file)),   1 );  
		}  
	}
	
	
	@Override
	public boolean onJsAlert(WebView webView, String url, String message,
			final JsResult result) {

		// The dialog is built on the application context, not on an activity.
		new AlertDialog.Builder(MyApplication.context).setTitle(R.string.dialog_title)
				.setMessage(message)
				.setNegativeButton(R.string.confirm_ok,
						new JsAlertCancelListener(this))
				.setCancelable(true).create().show();

		// The alert is answered as cancelled at once, so the page carries on without waiting for
		// the dialog to close.
		result.cancel();
		return true;
	}
	
}
