/*
 * Refresh callback that resets the gallery activity's title to the title held in the gallery's
 * last loaded data.
 */
package unnamed;

import cn.zhui.client3016606.view.CListGalleryView;

public final class GalleryRefreshCallback implements RefreshCallback {

	private CListGalleryView gallery;

	public GalleryRefreshCallback(CListGalleryView g) {
		this.gallery = g;
	}

	@Override
	public final void refresh() {
		CListGalleryView.getActivity(this.gallery).updateTitle(CListGalleryView.getData(this.gallery).title, null);
	}
}
