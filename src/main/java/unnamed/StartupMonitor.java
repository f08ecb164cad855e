/*
 * Runs the startup sequence on a background thread. It reads the saved login string from the
 * "login" preferences, then either loads content at once or posts a no-registration or
 * auto-registration runnable to the main handler. It then waits on the shared latch, which the
 * chosen path counts down, and shows content only when a login string is set. Any exception stops
 * loading and posts an error runnable that offers a retry.
 */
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
            ServerApi.logDebug("ZhuiDebug", "StartUpMonitor:ReadyLoadContent_First");
            main.getHandler().post(new StartupLogRunnable(this));

            SharedPreferences localSharedPreferences = this.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
            main.setLoginPrefs(this.activity, new PrefsWrapper(localSharedPreferences));

            String loginStr = main.getLoginPrefs(this.activity).getString("loginstr");
            ServerConfig.loginString = loginStr;

            // A saved login while the process is not yet marked registered sets the flag, loads
            // content and releases the latch directly.
            if (!loginStr.equals("") && !main.isRegistered) {
                ServerApi.log("has reg");

                main.isRegistered = true;
                ServerConfig.loginString = loginStr;
                main.loadContent(this.activity);
                main.getLatch().countDown();
                ServerApi.logDebug("ZhuiDebug", "latch.countDown()");
            } else if (loginStr.equals("") && this.activity.getString(R.string.auto_register).equals("")) {
                ServerApi.log("no reg,no reg");
                NoRegRunnable noRegRunnable = new NoRegRunnable(this);
                main.getHandler().post(noRegRunnable);
            } else if (loginStr.equals("") && !this.activity.getString(R.string.auto_register).equals("")) {
                ServerApi.log("no reg,auto reg");
                AutoRegRunnable autoRegRunnable = new AutoRegRunnable(this);
                main.getHandler().post(autoRegRunnable);
            } else {
                ServerApi.log("has login");

                ServerConfig.loginString = loginStr;
                main.loadContent(this.activity);
                main.getLatch().countDown();
                ServerApi.logDebug("ZhuiDebug", "latch.countDown()");
            }
            ServerApi.logDebug("ZhuiDebug", "latch.await()");
            // Blocks this thread until the latch reaches zero. For the posted paths that happens
            // only after the later registration or login work counts it down.
            main.getLatch().await();

            ServerApi.logDebug("ZhuiDebug", "username = " + localSharedPreferences.getString("username", ""));

            // If no login string was ever obtained, content is not shown.
            if (!ServerConfig.loginString.equals("")) {
                main.showContent(this.activity);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            // Loading is cleared before the error runnable is posted; its retry button sets
            // loading again.
            main.setLoading(this.activity, false);
            main.getHandler().post(new StartupErrorRunnable(this, localException));
            return;
        }
        ServerApi.logDebug("ZhuiDebug", "StartUpMonitor:ContentLoad_End");
    }

}
