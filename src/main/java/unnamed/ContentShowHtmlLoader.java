/*
 * Puts the content view's built HTML into its web view. Network images are blocked before the
 * load. ContentShowWebViewClient.onPageFinished unblocks them once the page is done, so the text
 * appears before the images.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.ContentShowView;

/**
 * 装载HTML内容 
 */
public final class ContentShowHtmlLoader implements Runnable {

	private ContentShowView contentView;

	public ContentShowHtmlLoader(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public void run() {
		try {
			contentView.webView.getSettings().setBlockNetworkImage(true);
			ServerApi.log("ZhuiDebug", "ReadyLoadData");
			// Empty base and history urls. An exception is shown as a failed load is.
			contentView.webView.loadDataWithBaseURL(
					"",
					contentView.getHtml(),
					"text/html",
					"utf-8", "");
			ServerApi.log("ZhuiDebug", "StartLoadData");

		} catch (Exception e) {
			Toast.makeText(contentView.context, contentView.context.getString(R.string.web_load_error) + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

}
