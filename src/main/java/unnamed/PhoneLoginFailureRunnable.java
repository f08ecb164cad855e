package unnamed;

import android.widget.Toast;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopLoginView;

final class PhoneLoginFailureRunnable implements Runnable
{	
	private PhoneLoginTask task;
	private LoginResult2 result;
	
	PhoneLoginFailureRunnable(PhoneLoginTask task, LoginResult2 result)
	{
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run()
	{
		// Shows the server's failure message (the connection failure with no answer); the login
		// screen stays open for another attempt.
		Toast.makeText(WeShopLoginView.getActivity(task.listener.loginView), result == null ? WeShopLoginView.getActivity(task.listener.loginView).getString(R.string.connectfailed) : result.status.message, Toast.LENGTH_SHORT).show();
	}
	
}
