/*
 * Polls the server for new content while background notification is enabled. Each poll runs check
 * on a new thread, then schedules the next poll on the main-thread handler after the interval in
 * minutes, unless the service has been destroyed. check asks the CheckNew endpoint for items after
 * the stored last ID. When new content exists outside the quiet hours, it stores the new ID,
 * vibrates if enabled and starts AlarmAlert with the content extras.
 */
package cn.zhui.client3016606;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import java.util.Calendar;

import org.json.JSONObject;

import unnamed.ServerApi;
import unnamed.HttpClient;
import unnamed.LoadResult;
import unnamed.ServerConfig;

/** The poll for new content ("http" push mode): raises the reminder, but not in the quiet hours. */
public class CheckNewService extends Service {
    /**
     * All settings here are read from this shared preferences file.
     */
    static final String PREFS = "cn.zhui.client3016606_preferences";
    private Handler handler;
    private Runnable poll;
    /**
     * volatile because the poll thread reads it while onDestroy writes it on the main thread.
     */
    private volatile boolean stopped;

    @Override
    public void onCreate() {
        super.onCreate();
        this.handler = new Handler();
        // The network call runs off the main thread. The next poll is queued on the handler only
        // after check returns, so each poll chain waits for its check to finish.
        this.poll = new Runnable() {
            public void run() {
                new Thread(new Runnable() {
                    public void run() {
                        check(CheckNewService.this);
                        if (!stopped) {
                            handler.postDelayed(poll, getInterval(CheckNewService.this) * 60000L);
                        }
                    }
                }).start();
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With bgnotification off, the service stops at once and asks not to be restarted.
        if (!getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("bgnotification", true)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Any poll already waiting is dropped first, so a repeated start command restarts the
        // schedule instead of adding a second one.
        this.handler.removeCallbacks(this.poll);
        this.handler.post(this.poll);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        this.stopped = true;
        this.handler.removeCallbacks(this.poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static int getInterval(Context context) {
        // The interval is stored as a string in minutes. The default "30" becomes 30 * 60000 =
        // 1800000 ms between polls.
        return Integer.parseInt(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("interval", "30"));
    }

    /** Whether the hour lies in the quiet hours, starttime up to endtime (none when equal). */
    static boolean isQuiet(Context context, int hour) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int start = Integer.parseInt(prefs.getString("starttime", "0"));
        int end = Integer.parseInt(prefs.getString("endtime", "0"));
        if (start == end) {
            return false;
        }
        // When start is less than end, for example 9 and 17, hours 9 through 16 are quiet.
        // Otherwise the range wraps past midnight: with start 22 and end 7, hours 23 and 3 are
        // quiet but 12 is not.
        return start < end ? hour >= start && hour < end : hour >= start || hour < end;
    }

    public static void check(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            // lastid stays 0 until the first new content is stored.
            long lastId = prefs.getLong("lastid", 0);
            String url = ServerConfig.getBaseUrl(context, "/client/CheckNew." + ServerConfig.pageSuffix + "?LastID=" + lastId)
                    + ServerConfig.getCommonParams(context);
            JSONObject answer = HttpClient.requestNode(context, url, 0, false, true);
            // A failed answer, a false HasNew or a quiet hour ends the check without changing
            // lastid. Content found during quiet hours is therefore reported again on a later
            // poll.
            if (!LoadResult.of(answer).success || !answer.optBoolean("HasNew")
                    || isQuiet(context, Calendar.getInstance().get(Calendar.HOUR_OF_DAY))) {
                return;
            }
            // commit writes before returning; this code runs on the poll thread, not the main
            // thread.
            prefs.edit().putLong("lastid", answer.optLong("NewLastID")).commit();
            if (prefs.getBoolean("vibrate", true)) {
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
            }
            Intent intent = new Intent(context, AlarmAlert.class);
            // NEW_TASK is required because a Service context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("SCID", answer.optInt("SCID"));
            intent.putExtra("NewContent", answer.optString("NewContent"));
            intent.putExtra("ZhuiType", answer.optInt("ZhuiType"));
            intent.putExtra("ZhuiID", answer.optInt("ZhuiID"));
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, in the network call or in parsing, is logged, and the poll chain still
            // goes on to its next poll.
            ServerApi.logError("checknew", "check failed", e);
        }
    }
}
