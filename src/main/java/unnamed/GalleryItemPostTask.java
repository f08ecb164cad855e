/*
 * Runs on the gallery's handler after the server reports a failed load, so the error status is
 * shown on the UI thread through the gallery's error display. The title it receives is the status
 * message.
 */
package unnamed;

import cn.zhui.client3016606.view.CListGalleryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class GalleryItemPostTask implements Runnable {
	private GalleryLoadTask owner;
	private LoadResult result;
	private String title;

	GalleryItemPostTask(GalleryLoadTask s, LoadResult r, String t) {
		this.owner = s;
		this.result = r;
		this.title = t;
	}

	@Override
	public final void run() {
		this.owner.gallery.showError(CListGalleryView.getActivity(this.owner.gallery), this.result);
		ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
		Map<String, String> item = new HashMap<String, String>();
		item.put("text", this.title);
		data.add(item);
	}
}
