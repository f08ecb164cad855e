/*
 * Reload callback that makes the content view's web view load its current page again.
 */
package unnamed;

import cn.zhui.client3016606.view.ContentShowView;

/**
 * 重新加载回调类
 */
public final class ContentShowReloadCallback implements LoadCallback {
	private ContentShowView contentView;

	public ContentShowReloadCallback(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public void reload() {
		contentView.webView.reload();
	}
}
