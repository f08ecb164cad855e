/*
 * Reacts to gallery selection changes. The content layout takes touches only while the first item
 * is selected. When the selection reaches the last loaded item, it loads the next page, but only
 * if more pages remain and no load is running.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3016606.view.CListGalleryView;

public final class GallerySelectionListener implements AdapterView.OnItemSelectedListener {

	private CListGalleryView gallery;
	private GalleryData data;

	public GallerySelectionListener(CListGalleryView g, GalleryData d) {
		this.gallery = g;
		this.data = d;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			CListGalleryView.getActivity(this.gallery).contentLayout.setTouchable(true);
		} else {
			CListGalleryView.getActivity(this.gallery).contentLayout.setTouchable(false);
		}
		// Example: with 10 items in the constructor's data on page 2, this matches position 19,
		// the last item of the second page.
		if (this.data.items.size() * CListGalleryView.getPage(this.gallery) - 1 == position) {
			if ((CListGalleryView.getPage(this.gallery) < CListGalleryView.getPageCount(this.gallery))
					&& (!CListGalleryView.isLoading(this.gallery))) {
				CListGalleryView.setRefresh(this.gallery, false);
				CListGalleryView.nextPage(this.gallery);
				new Thread(CListGalleryView.getLoadTask(this.gallery)).start();
			}
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
