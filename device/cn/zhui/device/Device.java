/*
 * Runs the app under Robolectric as a device driven by a script. A single JUnit test starts the
 * local server on the port of the app's server_url and launches main. It then reads one action per
 * line from standard input and prints the screen after each. Device keeps its own back stack of
 * Entry records and a map of live services, and drives every activity and service lifecycle
 * through Robolectric controllers. After each action, settle advances the main looper in slices,
 * and each slice handles the app's requests in turn: activity starts, service starts and stops,
 * finished activities, then toasts. Screen renders the windows and resolves the names that actions
 * use.
 */
package cn.zhui.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/** The device ./start runs: the app and the stub server under Robolectric; reads actions, prints the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = Device.ServiceRequests.class)
public class Device {
    /** An activity on the back stack and whom it answers. */
    static final class Entry {
        /**
         * Drives this entry's lifecycle; the activity field is replaced on rotate, since recreate
         * builds a new instance behind the same controller.
         */
        ActivityController controller;
        Activity activity;
        /**
         * The activity whose onActivityResult gets this one's result when it finishes; a
         * requestCode below zero means no result is delivered.
         */
        Activity caller;
        int requestCode;
        /**
         * Set once a later launch has stopped this entry, so finishFinished neither pauses nor
         * stops it again, and restarts it when it comes back on top.
         */
        boolean stopped;
    }

    /**
     * All screens and events are printed here; with device.log set, Robolectric's log lines go to
     * the same stream.
     */
    static final PrintStream out = System.out;
    Application app;
    /**
     * Bottom first; the last entry is the activity in front, as top() reads it.
     */
    final List<Entry> stack = new ArrayList<>();
    /**
     * Keyed by service class name, so a second start of the same class reaches the running
     * instance instead of building another.
     */
    final Map<String, Service> services = new HashMap<>();
    /**
     * How many of the app's shown toasts have already been reported; handleRequests reports only
     * those from this index on.
     */
    int toasts;
    /**
     * Lines gathered between prints; settle prints them after the screen and then empties the
     * list.
     */
    final List<String> events = new ArrayList<>();
    /**
     * The one outside request still waiting for the result action; a later outside request for a
     * result replaces it.
     */
    Activity resultCaller;
    int resultCode;
    Intent resultRequest;

    /**
     * Runs the single test through JUnitCore, so the process exits with 0 only if run finished
     * without failure; each failure's message goes to standard output and its trace to standard
     * error.
     */
    public static void main(String[] args) {
        List<Failure> failures = new JUnitCore().run(Device.class).getFailures();
        for (Failure failure : failures) {
            out.println("the device failed: " + failure.getMessage());
            System.err.println(failure.getTrace());
        }
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Storage, sensor and media setup come before the first launch so that main's onCreate
        // already sees them, and the server starts before main can send it anything.
        app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("device.log")) {
            ShadowLog.stream = out;
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered so that shake has a default accelerometer to send readings from.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // A WAV plays as long as its header says.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The duration comes from the WAV header: the little-endian data size at byte 40 over
            // the byte rate at byte 28, in milliseconds; 88200 data bytes at 44100 bytes per
            // second give 2000 ms. Any read failure surfaces as an IllegalStateException inside
            // the player.
            try (InputStream in = new URL(ReflectionHelpers.<String>getField(source, "dataSource")).openStream()) {
                ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
                return new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Listening on the port of the app's own server_url lets the app's requests reach this
        // server with no change to its configuration.
        StubServer stub = new StubServer(new URL(app.getString(R.string.server_url)).getPort(), "stubs/server/data");
        // Set with -Ddevice.listHome=true; the change goes into the server's data before start, so
        // the very first response already carries it.
        if (Boolean.getBoolean("device.listHome")) {
            // The home as a list (any display mode but the grid's 26).
            stub.store.data.getJSONObject("Content").put("DisplayMode", 1);
        }
        stub.start();
        // main has no caller and request code -1, so no activity receives its result.
        launch(new Intent(app, main.class), null, -1);
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Input runs to its end; an action's exception is printed and the loop goes on, so one bad
        // line doesn't end the script.
        for (String line; (line = in.readLine()) != null;) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("\n> " + line);
            try {
                act(line);
            } catch (Throwable e) {
                out.println("! " + e);
                e.printStackTrace();
            }
            // Settles even after a failed action, so the printed screen shows whatever the partial
            // action left behind.
            settle();
        }
    }

    Activity top() {
        // Null once every activity has finished; act then allows only restart, wait and network.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    /** The activity a window's context belongs to, if any. */
    static Activity owner(Context context) {
        // Unwraps wrappers until an Activity or a plain context is reached: a dialog's themed
        // wrapper around an activity yields that activity, the application context yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity activity ? activity : null;
    }

    /** The top window's root view; its window's callback (activity or dialog) gets the events. */
    View topRoot() {
        // Screen.roots always puts the activity's decor view first and later windows after it, so
        // the last root is the front-most and the list is never empty.
        List<View> roots = Screen.roots(this);
        return roots.get(roots.size() - 1);
    }

    /** Lets the app run until the screen stays the same for 600 ms (10 s at most); prints it. */
    void settle() throws InterruptedException {
        // The screen counts as steady only after rendering identically, with no AsyncTask pool
        // thread active, for 600 ms; any change resets the quiet mark. A screen that changes at
        // 300 ms and then stays settles near 900 ms; one that never stops changing is printed
        // after 10 s. The real 50 ms sleeps let background threads and the server make progress.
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
            Thread.sleep(50);
        }
        // Printed even when the 10 s limit was reached.
        out.print(Screen.render(this));
        events.forEach(out::println);
        events.clear();
    }

    /** Advances the clock; does what the app asked of the device meanwhile. */
    void run(long millis) {
        try {
            // Task by task, and at most so many: an animation that posts itself again at once can't hold
            // the device; the clock moves on in any case.
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // A zero next-task time means the queue is empty; only tasks due by end run, one at a
            // time, with at most 1000 per slice.
            long end = SystemClock.uptimeMillis() + millis;
            for (int i = 0; i < 1000; i++) {
                Duration next = looper.getNextScheduledTaskTime();
                if (next.isZero() || next.toMillis() > end) {
                    break;
                }
                looper.runOneTask();
            }
            // runOneTask moves the clock to each task's time, so only what is left up to end is
            // added here.
            if (SystemClock.uptimeMillis() < end) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
            }
            // Handled in the same slice, so anything the tasks above asked for is acted on before
            // the next render.
            handleRequests();
        } catch (Throwable e) {
            // App errors are printed rather than thrown, so settle and wait keep running.
            out.println("! the app failed: " + e);
            e.printStackTrace();
        }
    }

    /** The app's service starts (true) and stops, in the order it asked: Robolectric keeps the two apart. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class ServiceRequests extends ShadowContextImpl {
        /**
         * Static because Robolectric creates the shadow instances itself; startServices drains it
         * from the front. Each call is recorded before the shadow's own handling, so the list
         * keeps starts and stops in the order the app made them.
         */
        static final List<Map.Entry<Intent, Boolean>> asked = new ArrayList<>();

        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            asked.add(Map.entry(service, true));
            return super.startService(service);
        }

        @Implementation
        @Override
        protected boolean stopService(Intent service) {
            asked.add(Map.entry(service, false));
            return super.stopService(service);
        }
    }

    /** In the order the app asked: creates a service it started, hands a running one the start, destroys one it stopped. */
    void startServices() throws Exception {
        // Rechecked on each turn, so requests added while a service is created are handled in the
        // same call. A start then a stop of one service creates and then destroys it; a stop of
        // one not running is ignored; a start of a running one calls onStartCommand with flags 0
        // and start id 1.
        while (!ServiceRequests.asked.isEmpty()) {
            Map.Entry<Intent, Boolean> request = ServiceRequests.asked.remove(0);
            Intent intent = request.getKey();
            // Services are keyed by the intent's component class, so requests are expected to be
            // explicit intents.
            String name = intent.getComponent().getClassName();
            if (!request.getValue()) {
                Service service = services.remove(name);
                if (service != null) {
                    service.onDestroy();
                }
            } else if (services.containsKey(name)) {
                services.get(name).onStartCommand(intent, 0, 1);
            } else {
                services.put(name, (Service) Robolectric.buildService((Class) Class.forName(name), intent).create().startCommand(0, 1).get());
            }
        }
    }

    /** Starts the app's activities and services; notes toasts and outside intents. */
    void handleRequests() throws Exception {
        List<IntentForResult> starts = new ArrayList<>();
        // Each call takes the most recent start, so inserting each at the front rebuilds the order
        // in which the app started them.
        for (IntentForResult started; (started = shadowOf(app).getNextStartedActivityForResult()) != null;) {
            starts.add(0, started);
        }
        shadowOf(app).clearNextStartedActivities();
        for (IntentForResult started : starts) {
            // A component means an activity of the app, launched on the stack with the current top
            // as its caller; any other intent is only noted in events.
            if (started.intent.getComponent() != null) {
                launch(started.intent, top(), started.requestCode);
                continue;
            }
            events.add("-> intent to an outside app: " + describe(started.intent) + (started.requestCode >= 0 ? "  (waits for: result)" : ""));
            // An archive opened for viewing counts as installed: its package is registered with
            // the package manager.
            if ("application/vnd.android.package-archive".equals(started.intent.getType())) {
                install(started.intent.getData().getPath());
            }
            // A request code of zero or more means the app waits, so the request is kept for the
            // result action.
            if (started.requestCode >= 0) {
                resultCaller = top();
                resultCode = started.requestCode;
                resultRequest = started.intent;
            }
        }
        // Launches come before finishFinished: when A starts B and finishes in one slice, B is
        // already on top as A is removed, so A's removal resumes nothing.
        startServices();
        finishFinished();
        // The shadow's list only grows, so reporting resumes from the count already reported.
        for (List<Toast> shown = shadowOf(app).getShownToasts(); toasts < shown.size(); toasts++) {
            events.add("-- toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
    }

    static String describe(Intent intent) {
        // A chooser carries its target in EXTRA_INTENT; this unwraps it recursively, else prints
        // the intent's URI form.
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return inner != null ? "chooser for " + describe(inner) : intent.toUri(0);
    }

    /** Starts an activity of the app: the one it covers pauses, and stops once it shows. */
    void launch(Intent intent, Activity caller, int requestCode) throws Exception {
        // The search runs from the top down for the nearest activity of that class; those above it
        // are only asked to finish, and finishFinished later removes them top first and restarts
        // the found one once it is on top. It gets the intent through onNewIntent, keeping its
        // caller; with no match, a normal launch follows.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // An open screen of that class comes back to the front; the screens above it close.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity.getClass().getName().equals(intent.getComponent().getClassName())) {
                    for (int j = i + 1; j < stack.size(); j++) {
                        stack.get(j).activity.finish();
                    }
                    stack.get(i).controller.newIntent(intent);
                    return;
                }
            }
        }
        // The covered activity pauses before the new one is created and stops only after the new
        // one is visible, as Android orders them.
        Entry covered = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (covered != null) {
            covered.controller.pause();
        }
        Entry entry = new Entry();
        entry.caller = caller;
        entry.requestCode = requestCode;
        entry.controller = Robolectric.buildActivity((Class) Class.forName(intent.getComponent().getClassName()), intent);
        entry.activity = (Activity) entry.controller.get();
        stack.add(entry);
        // The services it starts in onCreate start before its later messages run, as on a device.
        entry.controller.create();
        startServices();
        // The new activity is told it is the top resumed one, as the front activity on a device
        // is.
        entry.controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        if (covered != null) {
            covered.controller.stop();
            covered.stopped = true;
        }
    }

    /** Takes finished activities off the stack; the caller gets the result, the new top resumes. */
    void finishFinished() {
        // Top-down, so removing at index i leaves every lower index valid. Per entry: pause unless
        // stopped, deliver its result, resume the one below if it was stopped, then stop and
        // destroy. B finishing over a stopped A gives B paused, A's onActivityResult, A restarted
        // and resumed, B stopped and destroyed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (!entry.activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (!entry.stopped) {
                entry.controller.pause();
            }
            // The result goes only to a live caller that asked for one with a request code of zero
            // or more.
            if (entry.caller != null && entry.requestCode >= 0 && !entry.caller.isDestroyed()) {
                shadowOf(entry.caller).callOnActivityResult(entry.requestCode, shadowOf(entry.activity).getResultCode(), shadowOf(entry.activity).getResultIntent());
            }
            // Only when the removed entry was the front one; a finished activity lower down is
            // just torn down.
            if (wasTop && !stack.isEmpty() && stack.get(stack.size() - 1).stopped) {
                stack.get(stack.size() - 1).controller.restart().resume();
                stack.get(stack.size() - 1).stopped = false;
            }
            if (!entry.stopped) {
                entry.controller.stop();
            }
            entry.controller.destroy();
        }
    }

    /** As Android's installer: installs the package that the archive's manifest names. */
    void install(String path) throws Exception {
        try (ZipFile apk = new ZipFile(path)) {
            PackageInfo info = new PackageInfo();
            // The manifest is read as UTF-8 text, and the greedy leading .* makes the match take
            // the last package="..." value in it.
            info.packageName = new String(apk.getInputStream(apk.getEntry("AndroidManifest.xml")).readAllBytes(), "UTF-8").replaceAll("(?s).*package=\"([^\"]+)\".*", "$1");
            shadowOf(app.getPackageManager()).installPackage(info);
            events.add("-- installed: " + info.packageName);
        }
    }

    /** Answers the app's activity that waits on an outside one; a camera writes a small picture. */
    void result(boolean ok, String value) throws Exception {
        // Only the request stored by handleRequests can be answered, and only once, since
        // resultCaller is cleared at the end.
        if (resultCaller == null) {
            throw new IllegalStateException("no outside activity waits");
        }
        // An EXTRA_OUTPUT file marks a camera request: on ok, a 64 by 48 PNG is written to that
        // path before the result is sent.
        Uri output = resultRequest.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (ok && output != null) {
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            try (FileOutputStream file = new FileOutputStream(output.getPath())) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
        }
        Intent data = ok ? new Intent().setData(value.isEmpty() ? null : Uri.parse(value)) : null;
        shadowOf(resultCaller).callOnActivityResult(resultCode, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        resultCaller = null;
    }

    /** Starts the app again as a new process would: stored data stays, static state goes. */
    void restart() throws Exception {
        // Everything is finished and torn down top first; events from the teardown are dropped, so
        // only the new screen is printed.
        stack.forEach(entry -> entry.activity.finish());
        finishFinished();
        events.clear();
        // Services are destroyed directly, without going through stop requests.
        services.values().forEach(Service::onDestroy);
        services.clear();
        resultCaller = null;
        // Static fields are reset by hand because the classes stay loaded in this JVM across the
        // restart.
        unnamed.ServerConfig.loginString = "";
        main.isRegistered = false;
        main.pushToken = "";
        MyApplication.loggedIn = false;
        MyApplication.badgeCount = 0;
        MyApplication.displayMode = 0;
        MyApplication.context = app;
        launch(new Intent(app, main.class), null, -1);
    }

    void act(String line) throws Exception {
        // The first word is the action, rest is everything after it, and arg is the second word:
        // "type @1 hello world" sets field @1 to "hello world".
        String[] words = line.split("\\s+");
        String rest = line.substring(words[0].length()).trim();
        String arg = words.length > 1 ? words[1] : "";
        int n = words.length;
        // Only these three make sense once every activity has finished.
        if (top() == null && !words[0].equals("restart") && !words[0].equals("wait") && !words[0].equals("network")) {
            throw new IllegalStateException("the app is closed: only restart, wait and network work now");
        }
        switch (words[0]) {
            case "tap" -> tap(Screen.find(this, rest));
            case "longpress" -> click(Screen.find(this, rest), true);
            // Sets the text directly; no key events reach the field.
            case "type" -> ((TextView) Screen.find(this, arg)).setText(rest.substring(arg.length()).trim());
            // The last two words are dx and dy, and the words between name the view: "drag News
            // item 0 -300" drags "News item" up 300 pixels in 5 moves.
            case "drag" -> drag(Screen.find(this, String.join(" ", Arrays.copyOfRange(words, 1, n - 2))), Integer.parseInt(words[n - 2]), Integer.parseInt(words[n - 1]), 5);
            case "back" -> key(KeyEvent.KEYCODE_BACK);
            case "menu" -> key(KeyEvent.KEYCODE_MENU);
            case "shake" -> shake();
            case "result" -> result(arg.equals("ok"), rest.substring(arg.length()).trim());
            case "restart" -> restart();
            // recreate builds a new activity instance, so the entry must point at it for top() and
            // finishFinished.
            case "rotate" -> stack.get(stack.size() - 1).activity = (Activity) stack.get(stack.size() - 1).controller.recreate().get();
            case "network" -> network(arg.equals("on"));
            case "wait" -> {
                // Seconds, fractions allowed, 1 by default, run in 100 ms slices: "wait 0.25" runs
                // 100, 100 and 50 ms, with a short real sleep after each so background threads can
                // run.
                for (long left = (long) (1000 * (rest.isEmpty() ? 1 : Double.parseDouble(rest))); left > 0; left -= 100) {
                    run(Math.min(100, left));
                    Thread.sleep(5);
                }
            }
            default -> out.println("! unknown action (see ./start --help): " + line);
        }
    }

    /** Clicks (or long-clicks) the nearest of the view and its parents that takes it; a list row by item click. */
    static void click(View view, boolean longly) {
        // Walks up from the view to the first one that takes the click; a view directly inside a
        // Spinner opens the spinner, and one directly inside another AdapterView becomes an item
        // click at its position. A long click only looks for long-clickable views. If nothing
        // takes it, nothing happens.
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
            if (v.getParent() instanceof AdapterView list && !longly) {
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    void network(boolean on) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Off leaves no active network at all; on reports a connected Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(!on ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Accelerometer readings swinging to and fro, 100 ms apart. */
    void shake() {
        SensorManager manager = app.getSystemService(SensorManager.class);
        // Ten readings alternate +25 and -25 on x and y with 9.8 on z, with 100 ms of clock
        // between, one second in all.
        for (int i = 0; i < 10; i++) {
            float swing = i % 2 == 0 ? 25f : -25f;
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[] {swing, -swing, 9.8f}).build());
            run(100);
        }
    }

    void key(int code) {
        // Down and up go to the front window's root, so an open dialog gets the back key before
        // the activity.
        long now = SystemClock.uptimeMillis();
        topRoot().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        topRoot().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
    }

    /** A finger's down and up on a view that answers touches, scrolled into sight first; else a click. */
    void tap(View view) {
        // The walk stops at a view directly inside a list, so row taps become item clicks; a touch
        // listener found before any clickable view gets a touch at its centre with no moves, after
        // scrolling it into sight.
        for (View v = view; v != null && !(v.getParent() instanceof AdapterView); v = v.getParent() instanceof View parent ? parent : null) {
            if (shadowOf(v).getOnTouchListener() != null) {
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                drag(v, 0, 0, 0);
                return;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                break;
            }
        }
        click(view, false);
    }

    /** Touches the view's centre, moves by (dx, dy) in steps and lifts. */
    void drag(View view, int dx, int dy, int moves) {
        // Location in the window, since the events go to the window's root, which lets parents
        // intercept as they would a real touch.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // moves + 2 events: a down, moves moves and an up, with 20 ms of clock between. With 5
        // moves and dy -300, y offsets are 0, -60, ..., -300, and the up stays at -300; with 0
        // moves, the up lands on the centre.
        for (int i = 0; i <= moves + 1; i++) {
            float step = Math.min(i, moves) / (float) Math.max(moves, 1);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == moves + 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * step, y + dy * step, 0);
            (view.getHeight() > 0 ? topRoot() : view).dispatchTouchEvent(event); // a web view here has no size: it takes the touch itself
            event.recycle();
            run(20);
        }
    }
}
