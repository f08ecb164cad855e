/*
 * Runs the action of a tapped gallery item. It looks up the item at the tapped position in the
 * gallery's item list and picks its default action, or its first action if none is marked default.
 * It then hands that action to the action handler with the gallery's activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3016606.view.CListGalleryView;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	private CListGalleryView gallery;

	public GalleryItemClickListener(CListGalleryView g) {
		this.gallery = g;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (CListGalleryView.getItems(this.gallery).size() > 0) {
			// Positions past the end of the held list are ignored, as are items with no actions.
			if (CListGalleryView.getItems(this.gallery).size() > position) {
				MapItem item = (MapItem) CListGalleryView.getItems(this.gallery).get(position);
				if ((item.actions != null) && (item.actions.size() > 0)) {
					ActionItem actionItem = (ActionItem) item.actions.get(0);
					for (int i = 0; i < item.actions.size(); i++) {
						if (((ActionItem) item.actions.get(i)).isDefault) {
							actionItem = (ActionItem) item.actions.get(i);
							break;
						}
					}
					if (actionItem != null) {
						ActionHandler.handle(CListGalleryView.getActivity(this.gallery), actionItem, null);
					}
				}
			}
		}
	}
}
