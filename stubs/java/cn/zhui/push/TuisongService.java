/*
 * Stand-in for the maker's push client service (cn.zhui.push), which can't be had: started and
 * stopped in "socket" push mode, it keeps no connection and delivers nothing.
 */
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
