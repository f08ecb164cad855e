/*
 * Shows the failure message of a logistics response in the logistics view, reaching both the view
 * and the response through the LogisticResultRunnable that posted it.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopLogisticView;

final class LogisticMessageRunnable implements Runnable
{
	private LogisticResultRunnable resultRunnable;

	LogisticMessageRunnable(LogisticResultRunnable resultRunnable)
	{
		this.resultRunnable = resultRunnable;
	}

	@Override
	public final void run()
	{
		WeShopLogisticView.showMessage(resultRunnable.task.listener.logisticView, WeShopLogisticView.getActivity(resultRunnable.task.listener.logisticView), resultRunnable.response.status.message);
	}

}
