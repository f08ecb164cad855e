/*
 * Runs when PhoneLoginTask reports a successful login: it shows the server's status message as a
 * short toast, then finishes the login view's activity, closing the login screen.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3016606.view.WeShopLoginView;

final class PhoneLoginSuccessRunnable implements Runnable
{	
	private PhoneLoginTask task;
	private LoginResult2 result;
	
	PhoneLoginSuccessRunnable(PhoneLoginTask task, LoginResult2 result)
	{
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run()
	{
		Toast.makeText(WeShopLoginView.getActivity(task.listener.loginView), result.status.message, Toast.LENGTH_SHORT).show();
		WeShopLoginView.getActivity(task.listener.loginView).finish();
	}
	
}
