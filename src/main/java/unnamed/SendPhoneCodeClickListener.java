/*
 * Send-code button handler. An empty phone field, or one whose length is not 11, gets a long toast
 * and nothing is sent. Otherwise it starts SendPhoneCodeTask on a new thread and runs a
 * CountdownTask from 60 on the thread-pool executor, which keeps the button disabled until the
 * countdown ends.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopLoginView;

public final class SendPhoneCodeClickListener implements View.OnClickListener
{	
	final WeShopLoginView loginView;
	
	public SendPhoneCodeClickListener(WeShopLoginView loginView)
	{
		this.loginView = loginView;
	}

	@Override
	public final void onClick(View v) 
	{
		if(WeShopLoginView.getPhoneInput(loginView).getText().length() == 0)
		{
			Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.login_phone_lint, Toast.LENGTH_LONG).show();
		}
		else if(WeShopLoginView.getPhoneInput(loginView).getText().length() != 11)
		{
			Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.login_phone_tint, Toast.LENGTH_LONG).show();
		}
		else
		{
			new Thread(new SendPhoneCodeTask(this)).start();
			new CountdownTask(loginView).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, 60);
		}
	}
}
