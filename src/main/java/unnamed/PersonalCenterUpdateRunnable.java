/*
 * Applies a loaded page of personal center items on the UI thread. It records the page index and
 * page count from the response, flags the list end when they match, dismisses the dialog, and
 * stores the result. It then updates the item list and the adapter, and shows the list view, or
 * the empty view when no items remain.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopPersonalCenterView;

final class PersonalCenterUpdateRunnable implements Runnable {
	private PersonalCenterFetcher owner;
	private HomePageResult response;

	PersonalCenterUpdateRunnable(PersonalCenterFetcher owner, HomePageResult response)
	{
		this.owner = owner;
		this.response = response;
	}

	public final void run() {
		WeShopPersonalCenterView.setItemPage(this.owner.view, this.response.pageInfo.pageIndex);
		WeShopPersonalCenterView.setItemPageCount(this.owner.view, this.response.pageInfo.pageCount);

		if (WeShopPersonalCenterView.getItemPage(this.owner.view) == WeShopPersonalCenterView.getItemPageCount(this.owner.view))
			WeShopPersonalCenterView.getListView(this.owner.view).reachedEnd = true;
		else {
			WeShopPersonalCenterView.getListView(this.owner.view).reachedEnd = false;
		}

		WeShopPersonalCenterView.getProgressDialog(this.owner.view).dismiss();
		WeShopPersonalCenterView.setItemResult(this.owner.view, this.response);

		// Later pages append to the items list and only notify the adapter.
		if (WeShopPersonalCenterView.getItemPage(this.owner.view) > 1) {
			WeShopPersonalCenterView.getItems(this.owner.view).addAll(this.response.items);
			WeShopPersonalCenterView.getItemAdapter(this.owner.view).notifyDataSetChanged();
		} else {
			// The first page replaces the item list with the response's list. A fresh load, or a
			// refresh before any adapter exists, builds a new adapter. A refresh with an adapter
			// reuses it, points it at the new items and clears the refreshing flag.
			WeShopPersonalCenterView.setItems(this.owner.view, this.response.items);
			if ((!WeShopPersonalCenterView.isRefreshing(this.owner.view)) || (WeShopPersonalCenterView.getItemAdapter(this.owner.view) == null)) {
				WeShopPersonalCenterView.setItemAdapter(this.owner.view, new PersonalItemAdapter(this.owner.view, WeShopPersonalCenterView.getHostActivity(this.owner.view), WeShopPersonalCenterView.getItems(this.owner.view)));
				WeShopPersonalCenterView.getListView(this.owner.view).setAdapter(WeShopPersonalCenterView.getItemAdapter(this.owner.view));
			} else {
				WeShopPersonalCenterView.getItemAdapter(this.owner.view).items = this.response.items;
				WeShopPersonalCenterView.getItemAdapter(this.owner.view).notifyDataSetChanged();
				WeShopPersonalCenterView.setRefreshing(this.owner.view, false);
			}
		}

		if (WeShopPersonalCenterView.getItems(this.owner.view).size() > 0) {
			WeShopPersonalCenterView.getListView(this.owner.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(this.owner.view).setVisibility(View.GONE);
		} else {
			WeShopPersonalCenterView.getListView(this.owner.view).setVisibility(View.GONE);
			WeShopPersonalCenterView.getEmptyView(this.owner.view).setVisibility(View.VISIBLE);
		}
	}
}
