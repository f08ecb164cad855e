/*
 * Applies a loaded page to the gallery on the UI thread. A refresh empties the held items and
 * files; otherwise a trailing placeholder left from the previous page is dropped. The header or
 * the empty view is then shown, and the new map items, or the new files when there are none, are
 * appended. Later pages rebind the current adapter, while the first page gets a new adapter. The
 * title is updated and the loading flag cleared last.
 */
package unnamed;

import cn.zhui.client3016606.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryUpdateTask implements Runnable {

	private CListGalleryView gallery;

	public GalleryUpdateTask(CListGalleryView g) {
		this.gallery = g;
	}

	@Override
	public final void run() {
		// A refresh replaces the whole content, so both held lists are emptied before this page's
		// entries are appended.
		if (CListGalleryView.isRefresh(this.gallery)) {
			CListGalleryView.getItems(gallery).clear();
			CListGalleryView.getFiles(this.gallery).clear();
		}else {
			// Only an entry at the end that is a placeholder is removed; real entries are kept.
			if ((CListGalleryView.getItems(this.gallery).size() > 0)
					&& ((CListGalleryView.getItems(this.gallery).get(CListGalleryView
							.getItems(this.gallery).size() - 1)) instanceof PlaceholderItem)) {
				CListGalleryView.getItems(this.gallery).remove(CListGalleryView.getItems(this.gallery).size() - 1);
				if (CListGalleryView.getPageCount(this.gallery) == 1) {
					GalleryAdapter listAdapter = (GalleryAdapter) CListGalleryView.getGallery(this.gallery).getAdapter();
					listAdapter.items = CListGalleryView.getItems(this.gallery);
					listAdapter.notifyDataSetChanged();
				}
			}
			if ((CListGalleryView.getFiles(this.gallery).size() > 0)
					&& ((CListGalleryView.getFiles(this.gallery).get(CListGalleryView
							.getFiles(this.gallery).size() - 1)) instanceof PlaceholderFile)) {
				CListGalleryView.getFiles(this.gallery).remove(CListGalleryView.getFiles(this.gallery).size() - 1);
				if (CListGalleryView.getPageCount(this.gallery) == 1) {
					FileAdapter listAdapter = (FileAdapter) CListGalleryView.getGallery(this.gallery).getAdapter();
					listAdapter.files = CListGalleryView.getFiles(this.gallery);
					listAdapter.notifyDataSetChanged();
				}
			}
		}

		// The choice uses the held lists as they stand after clearing or trimming, before this
		// page's entries are appended.
		if ((CListGalleryView.getItems(this.gallery).size() > 0) || (CListGalleryView.getFiles(this.gallery).size() > 0)) {
			CListGalleryView.showHeader(this.gallery, CListGalleryView.getData(this.gallery).header);
		} else {
			this.gallery
					.showEmpty(CListGalleryView.getData(this.gallery).header);
		}
		// Map items take precedence: files are appended only when the loaded page has no items.
		if (CListGalleryView.getData(this.gallery).items.size() > 0) {
			for (MapItem i : (ArrayList<MapItem>) CListGalleryView.getData(this.gallery).items) {
				CListGalleryView.getItems(this.gallery).add(i);
			}
			int total = CListGalleryView.getData(this.gallery).paging.total;
			CListGalleryView.getPage(this.gallery);
			// Later pages keep the existing adapter and point it at the grown list; page 1
			// installs a new adapter built from the gallery and its activity.
			if (CListGalleryView.getPage(this.gallery) > 1) {
				try {
					// Any exception while rebinding, such as a cast failure when the gallery holds
					// a different adapter, is caught and leaves the view as it was.
					GalleryAdapter listAdapter = (GalleryAdapter) CListGalleryView.getGallery(this.gallery)
							.getAdapter();
					listAdapter.items = CListGalleryView.getItems(this.gallery);
					listAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				CListGalleryView.getGallery(this.gallery).setAdapter(new GalleryAdapter(
						this.gallery, CListGalleryView.getActivity(this.gallery)));
			}
		} else if (CListGalleryView.getData(this.gallery).files.size() > 0) {
			for (GalleryFile i : (ArrayList<GalleryFile>) CListGalleryView.getData(this.gallery).files) {
				CListGalleryView.getFiles(this.gallery).add(i);
			}
			int total = CListGalleryView.getData(this.gallery).paging.total;
			CListGalleryView.getPage(this.gallery);
			// Same split as for items: later pages rebind the file adapter and page 1 installs a
			// new one.
			if (CListGalleryView.getPage(this.gallery) > 1) {
				try {
					FileAdapter listAdapter = (FileAdapter) CListGalleryView.getGallery(this.gallery)
							.getAdapter();
					listAdapter.files = CListGalleryView.getFiles(this.gallery);
					listAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				CListGalleryView.getGallery(this.gallery).setAdapter(new FileAdapter(
						this.gallery, CListGalleryView.getActivity(this.gallery)));
			}
		}

		CListGalleryView.getActivity(this.gallery).updateTitle(CListGalleryView.getData(this.gallery).title, null);
		// The flag is cleared only after the page is in place, so the selection listener starts no
		// further load before then.
		CListGalleryView.setLoading(this.gallery, false);
	}
}
