/*
 * Renames the account off the UI thread. It posts the current password to the passport name-edit
 * endpoint, with the new name in the query, and parses the reply as a LoginResult. It then hands
 * the server's message to the activity's handler. On success it adopts the returned login string
 * and saves it with the new name before finishing the activity. Exceptions are posted to the
 * handler as a UsernameErrorRunnable.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3016606.ChangeUsernameActivity;

import java.net.URLEncoder;

final class ChangeUsernameRunnable
    implements Runnable
{
    final ChangeUsernameClickListener host;

    ChangeUsernameRunnable(ChangeUsernameClickListener changeusernameclicklistener)
    {
        host = changeusernameclicklistener;
    }

    public final void run()
    {
    	try {
	        String password = host.passwordField.getText().toString();
	        String newUsername = host.usernameField.getText().toString();
	        ChangeUsernameActivity activity = host.layout.activity;
	        // The URL is the base URL + "/passport/UserNameEdit." + pageSuffix + "?NewUserName=" +
	        // the encoded name, with the common params appended directly after it. Only the
	        // password goes in the POST body.
	        String url = (new StringBuilder(String.valueOf(ServerConfig.getBaseUrl(activity, "")))).append("/passport/UserNameEdit.").toString()
	            + ServerConfig.pageSuffix 
	            + "?NewUserName=" + URLEncoder.encode(newUsername)
	            + ServerConfig.getCommonParams(activity);
	        String onlineResult = HttpClient.post(activity, url, "PassWord=" + URLEncoder.encode(password));
	        LoginResult loginResult = new LoginResult(onlineResult);
	        String message = loginResult.status.message;
	        ChangeUsernameActivity.getHandler(host.layout.activity).post(
	        		new UsernameResultRunnable(this, message));
	        
	        if(loginResult.status.success) {
	        	// The new login string is written both to ServerConfig.loginString and to the
	        	// "login" preferences, so the in-memory and saved values agree with the new
	        	// username.
	        	ServerConfig.loginString = loginResult.loginString;
	        	SharedPreferences.Editor editor =
	        			host.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
	        	editor.putString("loginstr", loginResult.loginString);
	        	editor.putString("username", newUsername);
	        	editor.commit();
	        	
	        	host.layout.activity.finish();
	        }
    	} catch(Exception e) {
    		ChangeUsernameActivity.getHandler(host.layout.activity).post(
    				new UsernameErrorRunnable(this, e));
    	}
    }
}
