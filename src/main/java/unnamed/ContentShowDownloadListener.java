/*
 * Asks the user to confirm before a download that the web view offers on a content page. The
 * download url goes to the positive button's listener along with this listener. The negative
 * button's listener gets only this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3016606.view.ContentShowView;

/**
 * 内容详细页下载监视器
 */
public final class ContentShowDownloadListener implements DownloadListener {

	private ContentShowView contentView;

	public ContentShowDownloadListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// The dialog and its message come from the content view's screen.
		new AlertDialog.Builder(contentView.context)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.dialog_title)
				.setMessage(contentView.context.getString(R.string.download_confirm))
				.setPositiveButton(R.string.dialog_ok, new ContentShowDownloadPositiveListener(this, url))
				.setNegativeButton( R.string.dialog_cancel, new ContentShowDownloadNegativeListener(this)).show();
		 
	}
}
