/*
 * Sends a registration request on a background thread. User name, phone and email go in the query
 * string, and the password goes in the POST body. On success it stores the returned login string
 * and user name as the current login and finishes the activity with RESULT_OK. A refusal or any
 * exception is passed to the activity's showRefusal.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.RegActivity;

import java.net.URLEncoder;

/**
 * 注册请求任务
 */
final class RegRequestTask implements Runnable {
    private RegSubmitListener listener;
    private String userName;
    private String password;
    private String phone;
    private String email;

    RegRequestTask(RegSubmitListener regsubmitlistener, String username, String password,
                   String phone, String useremail) {
        this.listener = regsubmitlistener;
        this.userName = username;
        this.password = password;
        this.phone = phone;
        this.email = useremail;
    }

    public final void run() {
        try {
            RegActivity regactivity = listener.form.activity;
            String username = userName;
            String password = this.password;
            String phone = this.phone;
            String useremail = email;

            // Uses the single-argument URLEncoder.encode, which relies on the platform default
            // charset; for example, "a b" becomes "a+b". The common parameters are appended
            // directly after the user name.
            String url = ServerConfig.getBaseUrl(regactivity, "") + "/passport/UserReg." + ServerConfig.pageSuffix +
                    "?UserName=" + URLEncoder.encode(username) + ServerConfig.getCommonParams(regactivity);

            // Optional fields are added only when non-empty, so a blank phone or email leaves its
            // parameter out entirely.
            if(phone != null && !phone.equals(""))
            url += "&UserPhone="+URLEncoder.encode(phone);

            if(useremail != null && !useremail.equals(""))
            url += "&UserEmail="+URLEncoder.encode(useremail);

            // The password is sent only in the request body, never in the URL.
            RegResult result = new RegResult(HttpClient.post(regactivity, url, "PassWord=" + URLEncoder.encode(password)));

            if(result.loadResult.success) {
                ServerConfig.loginString = result.loginStr;
                SharedPreferences.Editor editor = listener.form.activity.getSharedPreferences("login",
                        Activity.MODE_PRIVATE).edit();
                editor.putString("loginstr", result.loginStr);
                editor.putString("username", userName);
                // Only the login string and user name are kept. The password entry is stored
                // empty, which UserInfoView shows as its placeholder text.
                editor.putString("password", "");
                editor.commit();
                listener.form.activity.setResult(Activity.RESULT_OK);
                listener.form.activity.finish();
            } else {
                regactivity.showRefusal(result.loadResult);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A failure before any usable response is shown as the connect-failed message through
            // the same refusal path.
            LoadResult failure = new LoadResult();
            failure.message = listener.form.activity.getString(R.string.connectfailed);
            listener.form.activity.showRefusal(failure);
        }
    }
}
