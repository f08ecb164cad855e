/*
 * Handles a tap on one list entry: it marks the given action item as selected in the owning list
 * view, then redraws that list using the adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CListView;

final class CListItemClickListener implements View.OnClickListener {
	private CListViewAdapter adapter;
	private ActionItem item;

	CListItemClickListener(CListViewAdapter a, ActionItem i) {
		adapter = a;
		item = i;
	}

	@Override
	public final void onClick(View v) {
		CListView.selectItem(adapter.listView, item);
		CListView.refresh(adapter.listView, adapter.activity);
	}
}
