package unnamed;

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
			// Network images stay blocked until onPageFinished, so text renders first.
			contentView.webView.getSettings().setBlockNetworkImage(true);
			AlertDialogHelper.log("ZhuiDebug", "ReadyLoadData");
			// Empty base and history urls. Any exception is swallowed.
			contentView.webView.loadDataWithBaseURL(
					"",
					contentView.getHtml(),
					"text/html",
					"utf-8", "");
			AlertDialogHelper.log("ZhuiDebug", "StartLoadData");

		} catch (Exception e) {
		}
	}

}
