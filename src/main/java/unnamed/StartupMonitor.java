package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3016606.main;

public final class StartupMonitor implements Runnable {
    final main activity;

    public StartupMonitor(main paramMain) {
        this.activity = paramMain;
    }

    @Override
    public final void run() {
        try {
            String str1 = "ZhuiDebug";
            String str2 = "StartUpMonitor:ReadyLoadContent_First";
            AlertDialogHelper.logDebug(str1, str2);
            StartupLogRunnable localStartupLogRunnable = new StartupLogRunnable(this);
            main.getHandler().post(localStartupLogRunnable);

            SharedPreferences localSharedPreferences = this.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
            PrefsWrapper localPrefsWrapper = new PrefsWrapper(localSharedPreferences);
            main.setLoginPrefs(this.activity, localPrefsWrapper);

            String str3 = "loginstr";
            String loginStr = main.getLoginPrefs(this.activity).getString(str3);
            ServerConfig.loginString = loginStr;

            String str4 = "";
            if (!loginStr.equals(str4) && !main.isRegistered) {
                AlertDialogHelper.log("has reg");

                main.isRegistered = true;
                ServerConfig.loginString = loginStr;
                main.loadContent(this.activity);
                main.getLatch().countDown();
                AlertDialogHelper.logDebug("ZhuiDebug", "latch.countDown()");
            } else if (loginStr.equals(str4) && this.activity.getString(R.string.auto_register).equals(str4)) {
                AlertDialogHelper.log("no reg,no reg");
                NoRegRunnable noRegRunnable = new NoRegRunnable(this);
                main.getHandler().post(noRegRunnable);
            } else if (loginStr.equals(str4) && !this.activity.getString(R.string.auto_register).equals(str4)) {
                AlertDialogHelper.log("no reg,auto reg");
                AutoRegRunnable autoRegRunnable = new AutoRegRunnable(this);
                main.getHandler().post(autoRegRunnable);
            } else {
                AlertDialogHelper.log("has login");

                ServerConfig.loginString = loginStr;
                main.loadContent(this.activity);
                main.getLatch().countDown();
                AlertDialogHelper.logDebug("ZhuiDebug", "latch.countDown()");
            }
            AlertDialogHelper.logDebug("ZhuiDebug", "latch.await()");
            main.getLatch().await();

            str2 = "username = " + localSharedPreferences.getString("username", "");
            AlertDialogHelper.logDebug("ZhuiDebug", str2);

            if (!ServerConfig.loginString.equals(str4)) {
                main.showContent(this.activity);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            main.setLoading(this.activity, false);
            main.getHandler().post(new StartupErrorRunnable(this, localException));
            return;
        }
        AlertDialogHelper.logDebug("ZhuiDebug", "StartUpMonitor:ContentLoad_End");
    }

}
