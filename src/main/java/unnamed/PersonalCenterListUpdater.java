/*
 * Applies a loaded goods page to the personal center on the UI thread. It dismisses the progress
 * dialog, stores the response, and flattens every item's goods into the view's goods list. It then
 * regroups that list and binds it to the goods adapter in one of three ways. Finally it shows the
 * list, or the empty view when no goods remain.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopPersonalCenterView;

final class PersonalCenterListUpdater implements Runnable {
	private PersonalCenterLoader loader;
	private HomePageResult response;

	PersonalCenterListUpdater(PersonalCenterLoader loader, HomePageResult response) {
		this.loader = loader;
		this.response = response;
	}

	public final void run() {
		WeShopPersonalCenterView.getProgressDialog(this.loader.view).dismiss();
		WeShopPersonalCenterView.setGoodsResult(this.loader.view, this.response);
		// Later pages append every goods entry of each item, as the first-page paths take them.
		if (WeShopPersonalCenterView.getGoodsPage(this.loader.view) > 1) {
			for (int i = 0; i < this.response.items.size(); i++) {
				for (int j = 0; j < ((UserInfoItem)this.response.items.get(i)).content.goods.size(); j++) {
					WeShopPersonalCenterView.getGoodsList(this.loader.view).add(((UserInfoItem)this.response.items.get(i)).content.goods.get(j));
				}
			}
			// The grouping is rebuilt from the whole goods list each time, not from the new page
			// alone.
			WeShopPersonalCenterView.setGroupedGoods(this.loader.view, WeShopPersonalCenterView.groupGoods(this.loader.view, WeShopPersonalCenterView.getGoodsList(this.loader.view)));
			WeShopPersonalCenterView.getGoodsAdapter(this.loader.view).notifyDataSetChanged();
		} else if ((!WeShopPersonalCenterView.isRefreshing(this.loader.view)) || (WeShopPersonalCenterView.getGoodsAdapter(this.loader.view) == null)) {
			for (int i = 0; i < this.response.items.size(); i++) {
				for (int j = 0; j < ((UserInfoItem)this.response.items.get(i)).content.goods.size(); j++) {
					WeShopPersonalCenterView.getGoodsList(this.loader.view).add(((UserInfoItem)this.response.items.get(i)).content.goods.get(j));
				}
			}
			WeShopPersonalCenterView.setGroupedGoods(this.loader.view, WeShopPersonalCenterView.groupGoods(this.loader.view, WeShopPersonalCenterView.getGoodsList(this.loader.view)));
			WeShopPersonalCenterView.setGoodsAdapter(this.loader.view, new GoodsGroupAdapter(this.loader.view, WeShopPersonalCenterView.getHostActivity(this.loader.view), WeShopPersonalCenterView.getGroupedGoods(this.loader.view)));
			WeShopPersonalCenterView.getListView(this.loader.view).setAdapter(WeShopPersonalCenterView.getGoodsAdapter(this.loader.view));
		} else {
			WeShopPersonalCenterView.getGoodsList(this.loader.view).clear();
			for (int i = 0; i < this.response.items.size(); i++) {
				for (int j = 0; j < ((UserInfoItem)this.response.items.get(i)).content.goods.size(); j++) {
					WeShopPersonalCenterView.getGoodsList(this.loader.view).add(((UserInfoItem)this.response.items.get(i)).content.goods.get(j));
				}
			}
			WeShopPersonalCenterView.setGroupedGoods(this.loader.view, WeShopPersonalCenterView.groupGoods(this.loader.view, WeShopPersonalCenterView.getGoodsList(this.loader.view)));
			WeShopPersonalCenterView.getGoodsAdapter(this.loader.view).items = WeShopPersonalCenterView.getGroupedGoods(this.loader.view);
			WeShopPersonalCenterView.getGoodsAdapter(this.loader.view).notifyDataSetChanged();
			WeShopPersonalCenterView.setRefreshing(this.loader.view, false);
		}

		// Visibility follows the flat goods list. For example, a refresh that returns items with
		// no goods empties the list and shows the empty view.
		if (WeShopPersonalCenterView.getGoodsList(this.loader.view).size() > 0) {
			WeShopPersonalCenterView.getListView(this.loader.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(this.loader.view).setVisibility(View.GONE);
		} else {
			WeShopPersonalCenterView.getEmptyView(this.loader.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(this.loader.view).setVisibility(View.GONE);
		}
	}
}
