/*
 * UI-thread step after an order page loads. It hides the loading view, appends the page's orders
 * to the view's list and shows them, then clears the loading flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListRefreshRunnable implements Runnable {
	
	private WeShopMyOrderView view;
	
	public OrderListRefreshRunnable(WeShopMyOrderView view) {
		this.view = view;
	}

	public final void run() {
		WeShopMyOrderView.getLoadingView(this.view).setVisibility(View.GONE);

		if (WeShopMyOrderView.getOrderListResult(this.view).orders.size() > 0) {
			for (OrderSummary item : (ArrayList<OrderSummary>) WeShopMyOrderView.getOrderListResult(this.view).orders) {
				WeShopMyOrderView.getOrders(this.view).add(item);
			}

			// Later pages reuse the adapter and point it at the grown list. The first page creates
			// a new adapter and sets it on the list view. An empty page changes neither.
			if (WeShopMyOrderView.getPageIndex(this.view) > 1) {
				WeShopMyOrderView.getOrderAdapter(this.view).items = WeShopMyOrderView.getOrders(this.view);
				WeShopMyOrderView.getOrderAdapter(this.view).notifyDataSetChanged();
			} else {
				WeShopMyOrderView.setOrderAdapter(this.view, new OrderListAdapter(this.view, WeShopMyOrderView.getHostActivity(this.view), WeShopMyOrderView.getRequest(this.view), WeShopMyOrderView.getOrders(this.view)));
				WeShopMyOrderView.getListView(this.view).setAdapter(WeShopMyOrderView.getOrderAdapter(this.view));
			}
		}
		WeShopMyOrderView.setLoading(this.view, false);
	}
}
