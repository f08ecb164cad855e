package unnamed;

import cn.zhui.client3016606.view.WeShopOrderCartView;

/**
 * Shows the failed submit result's status message on the cart view.
 */
final class SubmitFailureRunnable implements Runnable {
	private OrderSubmitTask submitTask;
	private OrderSubmitResult result;

	SubmitFailureRunnable(OrderSubmitTask submitTask, OrderSubmitResult result) {
		this.submitTask = submitTask;
		this.result = result;
	}

	public final void run() {
		WeShopOrderCartView.showMessage(submitTask.submitter.listener.cartView, WeShopOrderCartView.getHostActivity(submitTask.submitter.listener.cartView), this.result.status.message);
	}
}
