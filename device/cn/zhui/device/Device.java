package cn.zhui.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cn.zhui.client3016606.MyApplication;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.main;
import cn.zhui.stub.StubServer;


import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device the start command runs: the stub server and the app's launcher activity under
 * Robolectric. It prints the screen, then reads a user's actions from standard input, one a line,
 * and prints the screen again after each, until the end of input. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Device {
    /** An activity on the back stack, and whom it answers when it finishes. */
    static final class Entry {
        ActivityController controller;
        Activity activity;
        Activity caller;
        int requestCode = -1;
        boolean stopped;
    }

    static final PrintStream out = System.out;
    private Application app;
    private final List<Entry> stack = new ArrayList<>();
    private final Map<String, Service> services = new HashMap<>();
    private final Map<Object, Boolean> seen = new IdentityHashMap<>();
    private final List<String> events = new ArrayList<>();
    private Menu menu;
    private Activity resultCaller;
    private int resultCode;
    private Intent resultRequest;
    private NetworkInfo network;

    public static void main(String[] args) throws Exception {
        if (!Boolean.getBoolean("device.log")) {
            System.setErr(new PrintStream(new FileOutputStream("target/device.log"), true));
        }
        for (Failure failure : new JUnitCore().run(Device.class).getFailures()) {
            out.println("device failed: " + failure.getMessage());
            System.err.println(failure.getTrace());
        }
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        this.app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("device.log")) {
            ShadowLog.stream = out;
        }
        shadowOf((SensorManager) this.app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        StubServer stub = new StubServer(new URL(this.app.getString(R.string.server_url)).getPort(), "stubs/server/data");
        stub.start();
        launch(new Intent(this.app, main.class), null, -1);
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("\n> " + line);
            try {
                Actions.act(this, line);
            } catch (Throwable e) {
                out.println("! " + (e.getCause() != null ? e + " / " + e.getCause() : e));
                e.printStackTrace();
            }
            settle();
        }
        stub.stop();
    }

    Activity top() {
        return this.stack.isEmpty() ? null : this.stack.get(this.stack.size() - 1).activity;
    }

    Dialog topDialog() {
        Dialog found = null;
        for (Dialog dialog : shownDialogs()) {
            found = dialog;
        }
        return found;
    }

    /** The dialogs showing over the activity in front (or over no activity), oldest first. */
    List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && (!(owner instanceof Activity) || owner == top()) && !shown.contains(dialog)) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    Menu menu() {
        return this.menu;
    }

    void setMenu(Menu menu) {
        this.menu = menu;
    }

    /** Runs the main looper, with the clock going as it goes here, until the screen stays the same for 600 ms (10 s at most). */
    void settle() {
        long end = System.currentTimeMillis() + 10000;
        long quiet = System.currentTimeMillis();
        String last = null;
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        while (System.currentTimeMillis() < end) {
            run(50);
            String screen = Screen.render(this) + pool.getActiveCount();
            if (!screen.equals(last) || pool.getActiveCount() > 0) {
                last = screen;
                quiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quiet >= 600) {
                break;
            }
            sleep(50);
        }
        out.print(Screen.render(this));
        for (String event : this.events) {
            out.println(event);
        }
        this.events.clear();
    }

    /** Advances the clock by millis, running what falls due, and handles what the app asked of the device meanwhile. */
    void run(long millis) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        } catch (Throwable e) {
            out.println("! app crashed: " + e);
            e.printStackTrace();
        }
        try {
            handleRequests();
        } catch (Throwable e) {
            out.println("! " + e);
            e.printStackTrace();
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private void handleRequests() throws Exception {
        List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
        for (ShadowActivity.IntentForResult started; (started = shadowOf(this.app).getNextStartedActivityForResult()) != null;) {
            starts.add(0, started);
        }
        for (ShadowActivity.IntentForResult started : starts) {
            Intent intent = started.intent;
            ComponentName component = intent.getComponent();
            if (component != null && component.getPackageName().equals(this.app.getPackageName())) {
                launch(intent, top(), started.requestCode);
            } else {
                this.events.add("-> intent to an outside app: " + describe(intent) + (started.requestCode >= 0 ? "  (waits for: result ok|cancel ...)" : ""));
                if (started.requestCode >= 0) {
                    this.resultCaller = top();
                    this.resultCode = started.requestCode;
                    this.resultRequest = intent;
                }
            }
        }
        shadowOf(this.app).clearNextStartedActivities();
        for (Intent intent; (intent = shadowOf(this.app).getNextStartedService()) != null;) {
            ComponentName component = intent.getComponent();
            if (component == null || !component.getPackageName().equals(this.app.getPackageName())) {
                this.events.add("-> intent to an outside service: " + describe(intent));
            } else if (this.services.containsKey(component.getClassName())) {
                this.services.get(component.getClassName()).onStartCommand(intent, 0, 1);
            } else {
                Class cls = Class.forName(component.getClassName());
                this.services.put(component.getClassName(), (Service) Robolectric.buildService(cls, intent).create().startCommand(0, 1).get());
            }
        }
        finishFinished();
        List<Toast> toasts = shadowOf(this.app).getShownToasts();
        for (Toast toast : toasts) {
            if (this.seen.put(toast, Boolean.TRUE) == null) {
                String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
                this.events.add("-- toast: " + (text != null ? text : toast.getView() != null ? Screen.texts(toast.getView()) : ""));
            }
        }
        NotificationManager manager = (NotificationManager) this.app.getSystemService(NotificationManager.class);
        for (Notification note : shadowOf(manager).getAllNotifications()) {
            if (this.seen.put(note, Boolean.TRUE) == null) {
                this.events.add("-- notification: " + note.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                        + note.extras.getCharSequence(Notification.EXTRA_TEXT) + (note.tickerText != null ? " (ticker: " + note.tickerText + ")" : ""));
            }
        }
    }

    static String describe(Intent intent) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && intent.getParcelableExtra(Intent.EXTRA_INTENT) != null) {
            return "chooser for " + describe((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT));
        }
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getDataString() != null) {
            text.append(" ").append(intent.getDataString());
        }
        if (intent.getType() != null) {
            text.append(" type=").append(intent.getType());
        }
        if (intent.getComponent() != null) {
            text.append(" to ").append(intent.getComponent().flattenToShortString());
        }
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                text.append(" ").append(key).append("=").append(intent.getExtras().get(key));
            }
        }
        return text.toString();
    }

    /** Starts an activity of the app the way the system would, pausing and stopping the one it covers. */
    void launch(Intent intent, Activity caller, int requestCode) throws Exception {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = this.stack.size() - 1; i >= 0; i--) {
                if (this.stack.get(i).activity.getClass().getName().equals(intent.getComponent().getClassName())) {
                    for (int j = this.stack.size() - 1; j >= i; j--) {
                        this.stack.get(j).activity.finish();
                    }
                    finishFinished();
                    break;
                }
            }
        }
        Entry covered = this.stack.isEmpty() ? null : this.stack.get(this.stack.size() - 1);
        if (covered != null) {
            covered.controller.pause();
        }
        Entry entry = new Entry();
        entry.caller = caller;
        entry.requestCode = requestCode;
        entry.controller = Robolectric.buildActivity((Class) Class.forName(intent.getComponent().getClassName()), intent);
        entry.activity = (Activity) entry.controller.get();
        this.stack.add(entry);
        entry.controller.setup();
        if (covered != null) {
            covered.controller.stop();
            covered.stopped = true;
        }
    }

    /** Takes finished activities off the stack; the one then in front gets the result and resumes. */
    void finishFinished() {
        for (int i = this.stack.size() - 1; i >= 0; i--) {
            Entry entry = this.stack.get(i);
            if (!entry.activity.isFinishing() && !entry.activity.isDestroyed()) {
                continue;
            }
            boolean wasTop = i == this.stack.size() - 1;
            this.stack.remove(i);
            if (!entry.stopped && !entry.activity.isDestroyed()) {
                entry.controller.pause();
            }
            if (entry.caller != null && entry.requestCode >= 0 && !entry.caller.isDestroyed()) {
                shadowOf(entry.caller).callOnActivityResult(entry.requestCode, shadowOf(entry.activity).getResultCode(), shadowOf(entry.activity).getResultIntent());
            }
            Entry front = this.stack.isEmpty() ? null : this.stack.get(this.stack.size() - 1);
            if (wasTop && front != null && front.stopped) {
                front.controller.restart().resume();
                front.stopped = false;
            }
            if (!entry.activity.isDestroyed()) {
                if (!entry.stopped) {
                    entry.controller.stop();
                }
                entry.controller.destroy();
            }
            if (this.stack.isEmpty()) {
                this.events.add("-- the app has closed (restart starts it again)");
            }
        }
    }

    /** Hands the outside activity's result back to the app's activity that waits for it. */
    void result(boolean ok, String value) throws Exception {
        if (this.resultCaller == null) {
            out.println("! no outside activity waits to give a result");
            return;
        }
        Intent data = null;
        if (ok) {
            data = new Intent();
            Uri output = this.resultRequest.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(this.resultRequest.getAction())) {
                Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                photo.eraseColor(0xff3366cc);
                data.putExtra("data", photo);
                if (output != null && "file".equals(output.getScheme())) {
                    try (FileOutputStream file = new FileOutputStream(output.getPath())) {
                        photo.compress(Bitmap.CompressFormat.PNG, 100, file);
                    }
                }
            }
            if (value.contains(":")) {
                data.setData(Uri.parse(value));
            } else if (!value.isEmpty()) {
                data.putExtra(Intent.EXTRA_TEXT, value);
            }
        }
        shadowOf(this.resultCaller).callOnActivityResult(this.resultCode, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        this.resultCaller = null;
    }

    /** Ends every activity and starts the app again, as a new process would: stored data stays, static state goes. */
    void restart() throws Exception {
        for (Entry entry : this.stack) {
            entry.activity.finish();
        }
        finishFinished();
        this.events.clear();
        for (Service service : this.services.values()) {
            service.onDestroy();
        }
        this.services.clear();
        this.menu = null;
        this.resultCaller = null;
        unnamed.ServerConfig.loginString = "";
        main.isRegistered = false;
        MyApplication.loggedIn = false;
        MyApplication.badgeCount = 0;
        MyApplication.displayMode = 0;
        MyApplication.context = this.app;
        launch(new Intent(this.app, main.class), null, -1);
    }

    void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) this.app.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(manager);
        if (!on) {
            if (manager.getActiveNetworkInfo() != null) {
                this.network = manager.getActiveNetworkInfo();
            }
            shadow.setActiveNetworkInfo(null);
        } else {
            shadow.setActiveNetworkInfo(this.network != null ? this.network
                    : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        }
        shadow.setDefaultNetworkActive(on);
    }

    /** Shakes the device: accelerometer readings swinging hard to and fro, 100 ms apart. */
    void shake() {
        SensorManager manager = (SensorManager) this.app.getSystemService(SensorManager.class);
        ShadowSensorManager shadow = shadowOf(manager);
        if (shadow.getListeners().isEmpty()) {
            out.println("(nothing listens to the accelerometer: shaking has no effect)");
            return;
        }
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (int i = 0; i < 10; i++) {
            float swing = i % 2 == 0 ? 25f : -25f;
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setValues(new float[] {swing, -swing, 9.8f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            run(100);
        }
    }

    /** Dispatches a key press (down and up) to the top dialog or activity. */
    void key(int code) {
        Dialog dialog = topDialog();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(now, now, action, code, 0);
            if (dialog != null) {
                dialog.dispatchKeyEvent(event);
            } else if (top() != null) {
                top().dispatchKeyEvent(event);
            }
        }
    }

    /** Drags a view by (dx, dy): a touch down on its centre, moves in steps, and up, through its window. */
    void drag(View view, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        Dialog dialog = topDialog();
        View root = view.getRootView();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float step = i == 0 ? 0 : Math.min(i, 5) / 5f;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * step, y + dy * step, 0);
            if (dialog != null && root == dialog.getWindow().getDecorView()) {
                dialog.dispatchTouchEvent(event);
            } else if (top() != null && root == top().getWindow().getDecorView()) {
                top().dispatchTouchEvent(event);
            } else {
                root.dispatchTouchEvent(event);
            }
            event.recycle();
            run(20);
        }
    }
}
