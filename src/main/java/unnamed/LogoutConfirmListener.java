/*
 * Performs the local logout after the user confirms. It clears the in-memory login string and
 * empties the saved login string, user name and password in the "login" preferences. It then sets
 * result code 1, resets TSID and haveSend in the app's default preferences file, and finishes the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * 注销确认侦听器
 */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    private LogoutClickListener owner;

    LogoutConfirmListener(LogoutClickListener logoutlistener) {
        this.owner = logoutlistener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ServerConfig.loginString = "";
        SharedPreferences.Editor editor = owner.view.activity.getSharedPreferences("login",
                Activity.MODE_PRIVATE).edit();
        editor.putString("loginstr", "");
        editor.putString("username", "");
        editor.putString("password", "");
        // commit writes synchronously, so the cleared values are on disk before the activity
        // finishes.
        editor.commit();

        owner.view.activity.setResult(1);
        SharedPreferences settings = owner.view.activity.getBaseContext().getSharedPreferences(
                "cn.zhui.client3016606_preferences", Context.MODE_PRIVATE);
        PrefsWrapper prefsWrapper = new PrefsWrapper(settings);
        prefsWrapper.putString("TSID", "");
        prefsWrapper.putBoolean("haveSend", false);
        owner.view.activity.finish();
    }
}
