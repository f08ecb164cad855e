/*
 * Login button handler that hides the soft keyboard from the code input's window, then starts
 * PhoneLoginTask on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopLoginView;

public final class LoginClickListener2 implements View.OnClickListener 
{	
	final WeShopLoginView loginView;
	
	public LoginClickListener2(WeShopLoginView loginView)
	{
		this.loginView = loginView;
	}
	
	@Override
    public final void onClick(View v) 
	{
		WeShopLoginView.getInputMethodManager(loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(loginView).getWindowToken(), 0);
		new Thread(new PhoneLoginTask(this)).start();
	}
}
