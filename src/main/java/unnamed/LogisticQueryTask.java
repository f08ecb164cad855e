/*
 * Background job that queries logistics data for the clicked item's action parameter and dismisses
 * the view's progress dialog. It then posts the response to the view's handler for
 * LogisticResultRunnable to apply. If the query throws, the dialog is dismissed and nothing is
 * posted.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopLogisticView;

final class LogisticQueryTask implements Runnable
{
	final LogisticItemClickListener listener;

	LogisticQueryTask(LogisticItemClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		try
		{
			LogisticResponse response = ServerApi.queryLogistic(WeShopLogisticView.getActivity(listener.logisticView), listener.item.actionParam);
            WeShopLogisticView.getProgressDialog(listener.logisticView).dismiss();
            WeShopLogisticView.getHandler(listener.logisticView).post(new LogisticResultRunnable(this, response));
        }
		catch (Exception ex)
		{
			WeShopLogisticView.getProgressDialog(listener.logisticView).dismiss();
			ex.printStackTrace();
		}
	}
}
