/*
 * Registers an account automatically in the background. doInBackground asks the server for a
 * generated account, and onPostExecute, on the main thread, stores the login string, user name and
 * password in the "login" preferences, may show them in a dialog, loads content and counts down
 * the shared startup latch. On failure it posts a retry runnable to the shared handler instead, so
 * the latch stays closed until a later attempt counts it down.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client3016606.main;

public final class AutoRegisterTask extends AsyncTask {
    Context context;
    RegResponse response;
    private boolean success = false;
    private String title;

    public AutoRegisterTask(Context paramContext) {
        this.context = paramContext;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject) {
        try {
            Context localContext = this.context;
            // The device name and the common query parameters go into the request URL, and both
            // the request and the parsing of the reply run off the main thread.
            String str = ServerConfig.getBaseUrl(localContext, "") + "/passport/UserRegAuto." + ServerConfig.pageSuffix + "?DevName=" + localContext.getString(R.string.device_name) + ServerConfig.getCommonParams(localContext);
            RegResponse localRegResponse = new RegResponse(HttpClient.request(localContext, str, 0, false, true));
            this.response = localRegResponse;
            this.success = this.response.result.success;
            this.title = this.response.result.title;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        // Any exception, including a reply that fails to parse, leaves success false, so
        // onPostExecute takes the retry branch.
        return Boolean.valueOf(this.success);
    }

    @Override
    protected final void onPostExecute(Object paramObject) {
        if (this.success) {
            ServerConfig.loginString = this.response.loginStr;
            String password = this.response.password;
            // The dialog is shown only when the auto_register string resource is not empty; the
            // credentials are saved either way.
            if (!this.context.getString(R.string.auto_register).equals("")) {
                new AlertDialog.Builder(this.context).setIcon(R.drawable.alert_dialog_icon).setTitle(this.title)
                        .setMessage(new StringBuilder().append(this.context.getString(R.string.reg_info_heading)).append("：\n\n").append(this.context.getString(R.string.label_username)).append("：").append(this.response.username).append(this.context.getString(R.string.label_password)).append("：").append(password).append("\n\n")
                        .append(this.context.getString(R.string.reg_info_note)).toString()).show();
            }
            SharedPreferences localSharedPreferences = this.context.getSharedPreferences("login", Context.MODE_PRIVATE);
            SharedPreferences.Editor localEditor = localSharedPreferences.edit();
            localEditor.putString("loginstr", this.response.loginStr);
            localEditor.putString("username", this.response.username);
            localEditor.putString("password", password);
            localEditor.commit();
            main.isRegistered = true;
            ServerApi.log("reg success");
            main.loadContent(this.context);
            // Counting down the latch lets a thread blocked on it, such as StartupMonitor's await,
            // go on to show content.
            main.getLatch().countDown();
            ServerApi.logDebug("ZhuiDebug", "latch.countDown()");
        } else {
            // On failure nothing is saved and the latch is left alone; the retry runnable decides
            // what happens next.
            RegRetryRunnable localRegRetryRunnable = new RegRetryRunnable(this);
            main.getHandler().post(localRegRetryRunnable);
        }
        super.onPostExecute(paramObject);
    }
}
