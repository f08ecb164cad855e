/*
 * Loads one gallery page from the server on a background thread. It marks the gallery as loading,
 * stores the result for the current source, page and parameters, and dismisses the progress
 * dialog. Success posts the view update; a failed status or any exception posts an error display
 * to the UI thread instead.
 */
package unnamed;

import cn.zhui.client3016606.view.CListGalleryView;

public final class GalleryLoadTask implements Runnable {

	final CListGalleryView gallery;

	public GalleryLoadTask(CListGalleryView g) {
		this.gallery = g;
	}

	@Override
	public final void run() {
		CListGalleryView.setLoading(gallery, true);
		try {
			CListGalleryView.setData(gallery, ServerApi.loadList(CListGalleryView.getActivity(gallery),
					CListGalleryView.getSource(gallery), "", CListGalleryView.getPage(gallery), 0,
					CListGalleryView.getParams(gallery)));
			CListGalleryView.setFirstLoad(gallery, false);
			CListGalleryView.getProgressDialog(gallery).dismiss();
			if (CListGalleryView.getData(gallery).status.success) {
				CListGalleryView.postUpdate(gallery);
			} else {
				// The flag is cleared here only on failure; on success the posted update task
				// clears it after refilling the view.
				CListGalleryView.setLoading(gallery, false);
				this.gallery.handler.post(new GalleryItemPostTask(this, CListGalleryView.getData(gallery).status,
						CListGalleryView.getData(gallery).status.message));
			}
		} catch (Exception e) {
			CListGalleryView.getProgressDialog(gallery).dismiss();
			CListGalleryView.setLoading(gallery, false);
			this.gallery.handler.post(new LoadErrorDialogTask(this, e));
		}
	}
}
