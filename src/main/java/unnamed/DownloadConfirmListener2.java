/*
 * Asks the user to confirm a download offered by an inner web view. The url goes to the positive
 * button's listener together with this listener. The negative listener receives only this
 * listener; starting the download is left to these listeners.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3016606.view.InnerWebView;

/**
 * 下载确认监听器
 */
public final class DownloadConfirmListener2 implements DownloadListener {
	
	private InnerWebView webView;

	/**
	 * The web view's screen shows the dialog.
	 */
	public DownloadConfirmListener2(InnerWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
	
		new AlertDialog.Builder(webView.context)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.dialog_title)
				.setMessage(R.string.download_confirm)
				.setPositiveButton(R.string.dialog_ok, new DownloadConfirmPositiveListener(this, url))
				.setNegativeButton(R.string.dialog_cancel, new DownloadConfirmNegativeListener(this)).show();
	}
}
