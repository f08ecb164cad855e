/*
 * Refresh callback that redraws a content view from the content info it already holds, without
 * loading again.
 */
package unnamed;

import cn.zhui.client3016606.view.ContentShowView;

public final class ContentShowCallback implements RefreshCallback {
	private ContentShowView contentView;

	public ContentShowCallback(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public void refresh() {
		contentView.showContent(contentView.contentshowInfo);
	}

}
