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
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.view.menu.MenuBuilder;

import cn.zhui.client3016606.MyApplication;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.main;
import cn.zhui.stub.StubServer;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device that ./start runs (not a test): the stub server and the app's launcher activity under
 * Robolectric. It prints the screen, then reads a user's actions from stdin, one a line (see
 * ./start --help), and prints the screen again after each, until the end of input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Device {
    /** An activity on the back stack, and whom it answers when it finishes. */
    static final class Entry {
        ActivityController controller;
        Activity activity;
        Activity caller;
        int requestCode;
        boolean stopped;
    }

    static final PrintStream out = System.out;
    Application app;
    final List<Entry> stack = new ArrayList<>();
    final Map<String, Service> services = new HashMap<>();
    final Map<Object, Boolean> seen = new IdentityHashMap<>();
    final List<String> events = new ArrayList<>();
    Menu menu;
    Activity resultCaller;
    int resultCode;
    Intent resultRequest;
    NetworkInfo network;

    public static void main(String[] args) {
        Thread exit = new Thread(() -> out.println("\n-- the device stops (the app ended its process, or the device was interrupted)"));
        Runtime.getRuntime().addShutdownHook(exit);
        List<Failure> failures = new JUnitCore().run(Device.class).getFailures();
        Runtime.getRuntime().removeShutdownHook(exit);
        for (Failure failure : failures) {
            out.println("the device failed: " + failure.getMessage());
            System.err.println(failure.getTrace());
        }
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("device.log")) {
            ShadowLog.stream = out;
        }
        // A device has mounted storage and an accelerometer.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Its media player reads the source where it lies: a WAV plays as long as its header says.
        ShadowMediaPlayer.setMediaInfoProvider(source -> media(ReflectionHelpers.getField(source, "dataSource")));
        StubServer stub = new StubServer(new URL(app.getString(R.string.server_url)).getPort(), "stubs/server/data");
        stub.start();
        launch(new Intent(app, main.class), null, -1);
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("\n> " + line);
            try {
                act(line);
            } catch (Throwable e) {
                out.println("! " + e + (e.getCause() != null ? " / " + e.getCause() : ""));
                e.printStackTrace();
            }
            settle();
        }
        stub.stop();
    }

    static ShadowMediaPlayer.MediaInfo media(String address) {
        try (InputStream in = new URL(address).openStream()) {
            ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
            return new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0);
        } catch (Exception e) {
            throw new IllegalStateException("cannot play " + address + ": " + e);
        }
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    /** The dialogs showing over the activity in front (or over none), oldest first. */
    List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Activity owner = owner(dialog.getContext());
            if (dialog.isShowing() && (owner == null || owner == top()) && !shown.contains(dialog)) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The activity a window's context belongs to, if any. */
    static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity activity ? activity : null;
    }

    /** Hands a key or touch event to the top window: a popup, a dialog or the activity in front. */
    void dispatch(InputEvent event) {
        List<View> roots = Screen.roots(this);
        View root = roots.get(roots.size() - 1);
        Window.Callback window = root == top().getWindow().getDecorView() ? top() : topDialog() != null && root == topDialog().getWindow().getDecorView() ? topDialog() : null;
        if (event instanceof KeyEvent key && window != null) {
            window.dispatchKeyEvent(key);
        } else if (event instanceof KeyEvent key) {
            root.dispatchKeyEvent(key);
        } else if (window != null) {
            window.dispatchTouchEvent((MotionEvent) event);
        } else {
            root.dispatchTouchEvent((MotionEvent) event);
        }
    }

    Dialog topDialog() {
        List<Dialog> shown = dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** Lets the app run (clock and wall time going together) until the screen stays the same for 600 ms, 10 s at most; prints it. */
    void settle() {
        long start = System.currentTimeMillis();
        long quiet = start;
        String last = null;
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        while (System.currentTimeMillis() - start < 10000) {
            run(50);
            String screen = Screen.render(this);
            if (!screen.equals(last) || pool.getActiveCount() > 0) {
                last = screen;
                quiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quiet >= 600) {
                break;
            }
            sleep(50);
        }
        out.print(Screen.render(this));
        events.forEach(out::println);
        events.clear();
    }

    /** Advances the clock, running what falls due, and does what the app asked of the device meanwhile. */
    void run(long millis) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            handleRequests();
        } catch (Throwable e) {
            out.println("! the app failed: " + e);
            e.printStackTrace();
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean ours(Intent intent) {
        ComponentName component = intent.getComponent();
        return component != null && component.getPackageName().equals(app.getPackageName());
    }

    /** Starts the app's activities and services the app asked for; notes toasts, notifications and outside intents. */
    void handleRequests() throws Exception {
        List<IntentForResult> starts = new ArrayList<>();
        for (IntentForResult started; (started = shadowOf(app).getNextStartedActivityForResult()) != null;) {
            starts.add(0, started);
        }
        shadowOf(app).clearNextStartedActivities();
        for (IntentForResult started : starts) {
            if (ours(started.intent)) {
                launch(started.intent, top(), started.requestCode);
                continue;
            }
            events.add("-> intent to an outside app: " + describe(started.intent) + (started.requestCode >= 0 ? "  (waits for: result ok|cancel ...)" : ""));
            if (started.requestCode >= 0) {
                resultCaller = top();
                resultCode = started.requestCode;
                resultRequest = started.intent;
            }
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
            String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            if (!ours(intent)) {
                events.add("-> intent to an outside service: " + describe(intent));
            } else if (services.containsKey(name)) {
                services.get(name).onStartCommand(intent, 0, 1);
            } else {
                services.put(name, (Service) Robolectric.buildService((Class) Class.forName(name), intent).create().startCommand(0, 1).get());
            }
        }
        finishFinished();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            if (seen.put(toast, true) == null) {
                String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
                events.add("-- toast: " + (text == null && toast.getView() != null ? Screen.texts(toast.getView()) : text));
            }
        }
        for (Notification note : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (seen.put(note, true) == null) {
                events.add("-- notification: " + note.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                        + note.extras.getCharSequence(Notification.EXTRA_TEXT) + (note.tickerText != null ? " (ticker: " + note.tickerText + ")" : ""));
            }
        }
    }

    static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && inner != null) {
            return "chooser for " + describe(inner);
        }
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        text.append(intent.getDataString() != null ? " " + intent.getDataString() : "");
        text.append(intent.getType() != null ? " type=" + intent.getType() : "");
        text.append(intent.getComponent() != null ? " to " + intent.getComponent().flattenToShortString() : "");
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                text.append(' ').append(key).append('=').append(intent.getExtras().get(key));
            }
        }
        return text.toString();
    }

    /** Starts an activity of the app as the system would: the one it covers pauses, and stops once it shows. */
    void launch(Intent intent, Activity caller, int requestCode) throws Exception {
        String name = intent.getComponent().getClassName();
        for (int i = stack.size() - 1; i >= 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0; i--) {
            if (stack.get(i).activity.getClass().getName().equals(name)) {
                stack.subList(i, stack.size()).forEach(entry -> entry.activity.finish());
                finishFinished();
                break;
            }
        }
        Entry covered = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (covered != null) {
            covered.controller.pause();
        }
        Entry entry = new Entry();
        entry.caller = caller;
        entry.requestCode = requestCode;
        entry.controller = Robolectric.buildActivity((Class) Class.forName(name), intent);
        entry.activity = (Activity) entry.controller.get();
        stack.add(entry);
        entry.controller.setup();
        if (covered != null) {
            covered.controller.stop();
            covered.stopped = true;
        }
    }

    /** Takes finished activities off the stack; the caller gets the result, the one then in front resumes. */
    void finishFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (!entry.activity.isFinishing() && !entry.activity.isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (entry.activity.isDestroyed()) {
                continue;
            }
            if (!entry.stopped) {
                entry.controller.pause();
            }
            if (entry.caller != null && entry.requestCode >= 0 && !entry.caller.isDestroyed()) {
                shadowOf(entry.caller).callOnActivityResult(entry.requestCode, shadowOf(entry.activity).getResultCode(), shadowOf(entry.activity).getResultIntent());
            }
            if (wasTop && !stack.isEmpty() && stack.get(stack.size() - 1).stopped) {
                stack.get(stack.size() - 1).controller.restart().resume();
                stack.get(stack.size() - 1).stopped = false;
            }
            if (!entry.stopped) {
                entry.controller.stop();
            }
            entry.controller.destroy();
            if (stack.isEmpty()) {
                events.add("-- the app has closed (restart starts it again)");
            }
        }
    }

    /** Hands the outside activity's result to the app's activity that waits for it; a camera's photo is a small picture. */
    void result(boolean ok, String value) throws Exception {
        if (resultCaller == null) {
            throw new IllegalStateException("no outside activity waits to give a result");
        }
        Intent data = ok ? new Intent() : null;
        if (ok && MediaStore.ACTION_IMAGE_CAPTURE.equals(resultRequest.getAction())) {
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xff3366cc);
            data.putExtra("data", photo);
            Uri output = resultRequest.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null && "file".equals(output.getScheme())) {
                try (FileOutputStream file = new FileOutputStream(output.getPath())) {
                    photo.compress(Bitmap.CompressFormat.PNG, 100, file);
                }
            }
        }
        if (ok && value.contains(":")) {
            data.setData(Uri.parse(value));
        } else if (ok && !value.isEmpty()) {
            data.putExtra(Intent.EXTRA_TEXT, value);
        }
        shadowOf(resultCaller).callOnActivityResult(resultCode, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        resultCaller = null;
    }

    /** Ends all activities and starts the app again as a new process would: stored data stays, static state goes. */
    void restart() throws Exception {
        stack.forEach(entry -> entry.activity.finish());
        finishFinished();
        events.clear();
        services.values().forEach(Service::onDestroy);
        services.clear();
        menu = null;
        resultCaller = null;
        unnamed.ServerConfig.loginString = "";
        main.isRegistered = false;
        MyApplication.loggedIn = false;
        MyApplication.badgeCount = 0;
        MyApplication.displayMode = 0;
        MyApplication.context = app;
        launch(new Intent(app, main.class), null, -1);
    }

    /** One action of the user's; see ./start --help. */
    void act(String line) throws Exception {
        String[] words = line.split("\\s+");
        String rest = line.substring(words[0].length()).trim();
        String arg = words.length > 1 ? words[1] : "";
        int n = words.length;
        if (top() == null && !List.of("restart", "wait", "network").contains(words[0])) {
            throw new IllegalStateException("the app is closed; restart starts it");
        }
        switch (words[0]) {
            case "tap" -> tap(rest);
            case "longpress" -> click(view(rest), true);
            case "type" -> ((TextView) view(arg)).setText(rest.substring(arg.length()).trim());
            case "drag" -> drag(view(String.join(" ", Arrays.copyOfRange(words, 1, n - 2))), Integer.parseInt(words[n - 2]), Integer.parseInt(words[n - 1]));
            case "back" -> {
                if (menu != null && topDialog() == null) {
                    menu = null;
                } else {
                    key(KeyEvent.KEYCODE_BACK);
                }
            }
            case "menu" -> menuKey();
            case "shake" -> shake();
            case "result" -> result(ok(arg, "ok", "cancel"), rest.substring(arg.length()).trim());
            case "restart" -> restart();
            case "network" -> network(ok(arg, "on", "off"));
            case "wait" -> {
                for (long left = (long) (1000 * (rest.isEmpty() ? 1 : Double.parseDouble(rest))); left > 0; left -= 100) {
                    run(Math.min(100, left));
                    sleep(5);
                }
            }
            default -> out.println("! unknown action (see ./start --help): " + line);
        }
    }

    /** Whether arg is yes (true) or no (false); else it is a mistake. */
    static boolean ok(String arg, String yes, String no) {
        if (!arg.equals(yes) && !arg.equals(no)) {
            throw new IllegalArgumentException("say " + yes + " or " + no);
        }
        return arg.equals(yes);
    }

    /** The view on the screen with this id name or text, in the top window. */
    View view(String target) {
        View view = Screen.find(this, target);
        if (view == null) {
            throw new IllegalArgumentException("nothing on the screen named or reading \"" + target + "\"");
        }
        return view;
    }

    /** A menu item by title, else the view. */
    void tap(String target) {
        for (int i = 0; menu != null && topDialog() == null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && String.valueOf(item.getTitle()).equalsIgnoreCase(target)) {
                menu = null;
                if (!top().onOptionsItemSelected(item) && item.getIntent() != null) {
                    top().startActivity(item.getIntent());
                }
                return;
            }
        }
        click(view(target), false);
    }

    /** Clicks (or long-clicks) the nearest of the view and its parents that takes it; a list row by the list's item click. */
    static void click(View view, boolean longly) {
        for (View v = view; v != null; v = v.getParent() instanceof View parent ? parent : null) {
            if (longly && v.isLongClickable()) {
                v.performLongClick();
                return;
            }
            if (!longly && (v.isClickable() || v.hasOnClickListeners())) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof Spinner spinner && !longly) {
                spinner.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView list) {
                int position = list.getPositionForView(v);
                if (!longly) {
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                }
                return;
            }
        }
    }

    /** The menu key: the activity may take it; else its options menu opens, if it has one. */
    void menuKey() {
        long now = SystemClock.uptimeMillis();
        if (top().onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU, 0))
                | top().onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU, 0))) {
            return;
        }
        MenuBuilder options = new MenuBuilder(top());
        if (top().onCreateOptionsMenu(options) && top().onPrepareOptionsMenu(options) && options.hasVisibleItems()) {
            menu = options;
        } else {
            out.println("(no options menu here)");
        }
    }

    void network(boolean on) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        if (!on && manager.getActiveNetworkInfo() != null) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(!on ? null : network != null ? network
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(manager).setDefaultNetworkActive(on);
    }

    /** Accelerometer readings swinging hard to and fro, 100 ms apart. */
    void shake() {
        SensorManager manager = app.getSystemService(SensorManager.class);
        if (shadowOf(manager).getListeners().isEmpty()) {
            out.println("(nothing listens to the accelerometer: shaking does nothing)");
        }
        for (int i = 0; i < 10 && !shadowOf(manager).getListeners().isEmpty(); i++) {
            float swing = i % 2 == 0 ? 25f : -25f;
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[] {swing, -swing, 9.8f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            run(100);
        }
    }

    /** A key press (down and up) on the top dialog, else the activity. */
    void key(int code) {
        long now = SystemClock.uptimeMillis();
        dispatch(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        dispatch(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
    }

    /** Touches the view's centre, moves by (dx, dy) in steps and lifts, through its window as a finger would. */
    void drag(View view, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            float step = Math.min(i, 5) / 5f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * step, y + dy * step, 0);
            dispatch(event);
            event.recycle();
            run(20);
        }
    }
}
