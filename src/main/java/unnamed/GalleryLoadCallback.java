/*
 * Reload callback that makes the gallery start loading its content again through its static load
 * entry point.
 */
package unnamed;

import cn.zhui.client3016606.view.CListGalleryView;

public final class GalleryLoadCallback implements LoadCallback {

	private CListGalleryView gallery;

	public GalleryLoadCallback(CListGalleryView g) {
		this.gallery = g;
	}

	@Override
	public final void reload() {
		CListGalleryView.load(this.gallery);
	}
}
