/*
 * Background request asking the server to send a code to the login view's phone number. The phone
 * is URL-encoded as UTF-8 into the request URL, and only the reply's StatusInfo object is read
 * into a LoadResult. A successful status posts nothing; a failed one posts
 * SendPhoneCodeResultRunnable so its message is shown.
 */
package unnamed;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendPhoneCodeTask implements Runnable
{
	final SendPhoneCodeClickListener listener;

	SendPhoneCodeTask(SendPhoneCodeClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		try
		{
			BaseActivity activity = WeShopLoginView.getActivity(listener.loginView);
	        String phone = URLEncoder.encode(WeShopLoginView.getPhoneInput(listener.loginView).getText().toString(), "UTF-8");
	        String url = ServerConfig.getBaseUrl(activity,"")+"/weshop/login/WsUserLoginSendPhoneCode."+ServerConfig.pageSuffix+"?phone="+phone+ServerConfig.getCommonParams(activity);
	        LoadResult result = new LoadResult(HttpClient.requestNode(activity,url,0,true,false).optJSONObject("StatusInfo"));   
	        if(!result.success)
	        {
	        	WeShopLoginView.getHandler(listener.loginView).post(new SendPhoneCodeResultRunnable(this, result));
	        }
		}
		catch (Exception ex)
		{
			// An exception shows the connection failure, as a failed status shows its message.
			ex.printStackTrace();
			WeShopLoginView.getHandler(listener.loginView).post(new SendPhoneCodeResultRunnable(this, null));
		}
	}

}
