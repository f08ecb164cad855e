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
				.setIcon(2130837662)
				.setTitle(2131165224)
				.setMessage(contentView.context.getString(2131165373))
				.setPositiveButton(2131165221, new ContentShowDownloadPositiveListener(this, url))
				.setNegativeButton( 2131165222, new ContentShowDownloadNegativeListener(this)).show();
		 
	}
}
