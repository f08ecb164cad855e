/*
 * Handles a tap on an entry's delete control. It first runs the entry's action through
 * ActionHandler. For action id 402, or type 1 with service type 4, it also removes the row's data
 * from the list view's item list. It then installs a fresh adapter over that same list and
 * request.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CListView;

final class CListItemDeleteListener implements View.OnClickListener {
	private CListItemAdapter adapter;
	private ActionItem item;
	private MapItem data;

	CListItemDeleteListener(CListItemAdapter a, ActionItem i, MapItem _data) {
		adapter = a;
		item = i;
		data = _data;
	}

	@Override
	public final void onClick(View v) {
		ActionHandler.handle(adapter.activity, item, null);
		// these actions remove the entry, so drop it and rebuild the list
		if (item.actionId == 402 || (item.type == 1 && item.serviceType == 4)) {
			CListView.getItems(adapter.listView).remove(data);
			// Setting a new adapter makes the list view rebuild its rows from the shortened item
			// list, using the list view's original request.
			CListView.getListView(adapter.listView)
					.setAdapter(
							new CListItemAdapter(adapter.listView, adapter.activity,
									CListView.getRequest(adapter.listView), CListView
											.getItems(adapter.listView)));
		}
	}

}
