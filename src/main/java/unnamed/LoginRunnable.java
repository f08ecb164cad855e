/*
 * Performs a login off the UI thread. It sends the user name in the query and the password in the
 * POST body to the passport login endpoint, then parses the reply as a LoginResult. On success it
 * adopts and saves the login string, reports RESULT_OK and finishes the activity. A refused login
 * is posted to the handler as a LoginFailureRunnable, and an exception as a LoginErrorRunnable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3016606.LoginActivity;

import java.net.URLEncoder;

final class LoginRunnable
    implements Runnable
{
    final LoginClickListener host;
    private String username;
    private String password;

        
    LoginRunnable(LoginClickListener loginclicklistener, String username, String password)
    {
        host = loginclicklistener;
        this.username = username;
        this.password = password;
    }

    public final void run()
    {
        try {
            LoginActivity loginactivity = host.layout.activity;
            // The URL is the base URL + "/passport/UserLogin." + pageSuffix + "?u=" + the encoded
            // user name, with the common params appended directly after it.
            String url = (new StringBuilder(String.valueOf(ServerConfig.getBaseUrl(loginactivity, "")))).append("/passport/UserLogin.").toString()
                    + ServerConfig.pageSuffix
                    + "?u=" + URLEncoder.encode(username) 
                    + ServerConfig.getCommonParams(loginactivity);
            String onlineResult = HttpClient.post(loginactivity, url, "p=" + URLEncoder.encode(password));
            LoginResult loginResult = new LoginResult(onlineResult);
            if(loginResult.status.success)
            {
                // The login string goes both to ServerConfig.loginString and to the "login"
                // preferences, together with the user name.
                ServerConfig.loginString = loginResult.loginString;
                SharedPreferences.Editor editor = 
                		host.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", loginResult.loginString);
                editor.putString("username", username);
                // The stored password is blanked on login, the same way a successful password
                // change does.
                editor.putString("password", "");
                editor.commit();
                // The result has to be set before finish() so the calling activity receives
                // RESULT_OK.
                host.layout.activity.setResult(Activity.RESULT_OK);
                host.layout.activity.finish();
            } else {
            	LoginActivity.getHandler(host.layout.activity).post(
            			new LoginFailureRunnable(this, loginResult));
            }
        
        } catch(Exception e) {
        	LoginActivity.getHandler(host.layout.activity).post(
        			new LoginErrorRunnable(this, e));
        }
    }
}
