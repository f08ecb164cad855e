package unnamed;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopLoginView;

/**
 * Runs on the UI thread to show the server's failure message for a phone-code request, or the
 * connection failure when there is no answer (null result).
 */
final class SendPhoneCodeResultRunnable implements Runnable
{	
	private SendPhoneCodeTask task;
	private LoadResult result;
	
	SendPhoneCodeResultRunnable(SendPhoneCodeTask task, LoadResult result)
	{
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run()
	{
		WeShopLoginView.showMessage(task.listener.loginView,WeShopLoginView.getActivity(task.listener.loginView), result == null ? WeShopLoginView.getActivity(task.listener.loginView).getString(R.string.connectfailed) : result.message);
	}
	
}
