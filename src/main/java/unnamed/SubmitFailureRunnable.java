package unnamed;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopOrderCartView;

/**
 * Shows the failed submit result's status message on the cart view, or the connection failure
 * when there is no result.
 */
final class SubmitFailureRunnable implements Runnable {
	private OrderSubmitTask submitTask;
	private OrderSubmitResult result;

	SubmitFailureRunnable(OrderSubmitTask submitTask, OrderSubmitResult result) {
		this.submitTask = submitTask;
		this.result = result;
	}

	public final void run() {
		WeShopOrderCartView.showMessage(submitTask.submitter.listener.cartView, WeShopOrderCartView.getHostActivity(submitTask.submitter.listener.cartView), this.result == null ? WeShopOrderCartView.getHostActivity(submitTask.submitter.listener.cartView).getString(R.string.connectfailed) : this.result.status.message);
	}
}
