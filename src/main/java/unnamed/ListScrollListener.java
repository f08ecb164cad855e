/*
 * Loads the next list page when scrolling reaches the bottom. If more pages remain and no load is
 * running, it shows the footer and starts the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CListView;

public final class ListScrollListener implements ScrollListener {
	private CListView listView;

	public ListScrollListener(CListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onScrollLoad(int firstVisible, int visibleCount, int totalCount) {
		if (visibleCount >= totalCount)
			return;
		// This fires only at the bottom, and once per first visible position. Example: first 20,
		// visible 5 and total 25 trigger once, and further callbacks at 20 are skipped.
		if ((firstVisible + visibleCount != totalCount) || (firstVisible == CListView.getLastPosition(this.listView)))
			return;

		CListView.setLastPosition(this.listView, firstVisible);
		if ((CListView.getPage(this.listView) < CListView.getPageCount(this.listView))
				&& (!CListView.isLoading(this.listView))) {
			CListView.setRefresh(this.listView, false);
			CListView.nextPage(this.listView);
			CListView.getFooterView(this.listView).setVisibility(View.VISIBLE);
			new Thread(CListView.getLoadTask(this.listView)).start();
		}
	}
}
