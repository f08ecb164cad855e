/*
 * UI-thread task that shows the order list result's status message through the order view, using
 * its host activity.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopMyOrderView;

final class OrderViewRefreshRunnable implements Runnable {
	
	private OrderViewHost owner;
	
	OrderViewRefreshRunnable(OrderViewHost owner) {
		this.owner = owner;
	}

	public final void run() {
		WeShopMyOrderView.showMessage(this.owner.orderView, WeShopMyOrderView.getHostActivity(this.owner.orderView), WeShopMyOrderView.getOrderListResult(this.owner.orderView).status.message);
	}
}
