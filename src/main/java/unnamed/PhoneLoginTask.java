/*
 * Phone login job run on a background thread. It URL-encodes the phone and code fields into a
 * login request URL and parses the reply as a LoginResult2. On success it records the user and
 * login string in MyApplication, ServerConfig and the private 'login' preferences, then posts
 * PhoneLoginSuccessRunnable. A failed status posts PhoneLoginFailureRunnable with the result, and
 * an exception posts it with null.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.MyApplication;
import cn.zhui.client3016606.view.WeShopLoginView;

import java.net.URLEncoder;

final class PhoneLoginTask implements Runnable
{
	final LoginClickListener2 listener;

	PhoneLoginTask(LoginClickListener2 listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run() 
	{
		try
		{
        	BaseActivity activity = WeShopLoginView.getActivity(listener.loginView);
        	// UTF-8 URL encoding keeps characters such as & or spaces in the input from breaking
        	// the query string.
        	String phone =  URLEncoder.encode(WeShopLoginView.getPhoneInput(listener.loginView).getText().toString(), "UTF-8");
        	String code = URLEncoder.encode(WeShopLoginView.getCodeInput(listener.loginView).getText().toString(), "UTF-8");
        	String url = ServerConfig.getBaseUrl(activity,"")+"/weshop/login/WsUserLoginByPhone."+ServerConfig.pageSuffix+"?phone="+phone+"&code="+code+ServerConfig.getCommonParams(activity);
            LoginResult2 result = new LoginResult2(HttpClient.request(activity,url,0,true,false));   
            if(result.status.success)
            {
            	MyApplication.currentUser = result.user;
            	MyApplication.loggedIn = true;
            	ServerConfig.loginString = result.user.loginStr;
            	// Stores the login string under key 'loginstr'; commit writes synchronously, here
            	// on the background thread.
            	activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", result.user.loginStr).commit();
            	WeShopLoginView.getHandler(listener.loginView).post(new PhoneLoginSuccessRunnable(this, result));
            }
            else
            {
            	WeShopLoginView.getHandler(listener.loginView).post(new PhoneLoginFailureRunnable(this, result));
            }
		}
		catch (Exception ex)
		{
			// On any exception the failure toast shows the connection failure.
			ex.printStackTrace();
			WeShopLoginView.getHandler(listener.loginView).post(new PhoneLoginFailureRunnable(this, null));
		}
	}

}
