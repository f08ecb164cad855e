/*
 * Stand-in for the maker's push client service (cn.zhui.push), which can't be had: started and
 * stopped in "socket" push mode, it hands the app this device's push token when it starts, as a
 * push client does; it keeps no connection and delivers nothing.
 */
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

import cn.zhui.client3016606.main;

public class TuisongService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = getSharedPreferences("tuisong", MODE_PRIVATE);
        if (!prefs.contains("token")) {
            prefs.edit().putString("token", UUID.randomUUID().toString()).commit();
        }
        main.pushToken = prefs.getString("token", "");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
