/*
 * Changes the password off the UI thread. It reads both fields and posts them as a form to the
 * passport edit endpoint built from ServerConfig. It then parses the reply into a PassportResult
 * and hands the server's message to the activity's handler for display. On success it blanks the
 * saved password in the "login" preferences and finishes the activity. Any exception from
 * building, sending or parsing is posted to the same handler as a PasswordErrorRunnable instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3016606.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRunnable
    implements Runnable
{
    final ChangePasswordClickListener host;

    ChangePasswordRunnable(ChangePasswordClickListener changepasswordclicklistener)
    {
        host = changepasswordclicklistener;
    }

    public final void run()
    {
        try {
        	String oldPasswordText = host.oldPasswordField.getText().toString();
            String newPasswordText = host.newPasswordField.getText().toString();
            ChangePasswordActivity activity = host.layout.activity;
            // The URL is the base URL + "/passport/UserPswEdit." + pageSuffix + "?" + the common
            // params. Both passwords travel only in the POST body.
            String url = (new StringBuilder(String.valueOf(ServerConfig.getBaseUrl(activity, ""))))
                .append("/passport/UserPswEdit.").toString()
                + ServerConfig.pageSuffix
                + "?" + ServerConfig.getCommonParams(activity);
            String form = "OldPassWord=" + URLEncoder.encode(oldPasswordText)
                + "&NewPassWord=" + URLEncoder.encode(newPasswordText);
            String onlineresult = HttpClient.post(activity, url, form);
            PassportResult passportResult = new PassportResult(onlineresult);
            String message = passportResult.status.message;
            // The message is posted whether the change succeeded or not, before the success branch
            // runs.
            ChangePasswordActivity.getHandler(host.layout.activity).post(
            		new PasswordResultRunnable(this, message));
            
            if(passportResult.status.success) {
            	SharedPreferences.Editor editor = 
            			host.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            	editor.putString("password", "");
            	editor.commit();
            	
            	host.layout.activity.finish();
            }
        } catch (Exception e) {
            ChangePasswordActivity.getHandler(host.layout.activity).post(
            		new PasswordErrorRunnable(this, e));
        }
    }
}
