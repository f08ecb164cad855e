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
            String str = ServerConfig.getBaseUrl(localContext, "") + "/passport/UserRegAuto." + ServerConfig.pageSuffix + "?DevName=" + localContext.getString(R.string.device_name) + ServerConfig.getCommonParams(localContext);
            RegResponse localRegResponse = new RegResponse(HttpClient.request(localContext, str, 0, false, true));
            this.response = localRegResponse;
            this.success = this.response.result.success;
            this.title = this.response.result.title;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return Boolean.valueOf(this.success);
    }

    @Override
    protected final void onPostExecute(Object paramObject) {
        if (this.success) {
            ServerConfig.loginString = this.response.loginStr;
            String str1 = this.response.password;
            if (!this.context.getString(R.string.auto_register).equals("")) {
                AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(this.context);
                AlertDialog.Builder localBuilder2 = localBuilder1.setIcon(R.drawable.alert_dialog_icon);
                String str2 = this.title;
                AlertDialog.Builder localBuilder3 = localBuilder2.setTitle(str2);
                StringBuilder localStringBuilder = new StringBuilder().append(this.context.getString(R.string.reg_info_heading)).append("：\n\n").append(this.context.getString(R.string.label_username)).append("：").append(this.response.username).append(this.context.getString(R.string.label_password)).append("：").append(str1).append("\n\n");
                String str3 = this.context.getString(R.string.reg_info_note);
                localBuilder3.setMessage(localStringBuilder.append(str3).toString()).show();
            }
            SharedPreferences localSharedPreferences = this.context.getSharedPreferences("login", Context.MODE_PRIVATE);
            SharedPreferences.Editor localEditor = localSharedPreferences.edit();
            String str4 = this.response.loginStr;
            localEditor.putString("loginstr", str4);
            String str5 = this.response.username;
            localEditor.putString("username", str5);
            localEditor.putString("password", str1);
            localEditor.commit();
            main.isRegistered = true;
            AlertDialogHelper.log("reg success");
            main.loadContent(this.context);
            main.getLatch().countDown();
            AlertDialogHelper.logDebug("ZhuiDebug", "latch.countDown()");
        } else {
            RegRetryRunnable localRegRetryRunnable = new RegRetryRunnable(this);
            main.getHandler().post(localRegRetryRunnable);
        }
        super.onPostExecute(paramObject);
    }
}
