/*
 * UI-thread task that shows a caught exception's message through the order view's message display,
 * using the view's host activity.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopMyOrderView;

final class ErrorToastRunnable implements Runnable {
	private OrderViewHost owner;
	private Exception error;
	
	ErrorToastRunnable(OrderViewHost owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	public final void run() {
		WeShopMyOrderView.showMessage(this.owner.orderView, WeShopMyOrderView.getHostActivity(this.owner.orderView), this.error.getMessage());
	}
}
