/*
 * Launcher activity. onCreate finds the start overlay, the group list and the home web view, may
 * start the push service, and runs a StartupMonitor on a new thread. loadContent fetches the home
 * content on that thread. If there is no start image, it counts the latch down itself; if there is
 * one, it passes the image to an IconLoadTask2 on the main thread instead. showContent then either
 * throws the stored failure or posts the entries, the overlay's removal, the application start
 * task and push registration. State is shared through static fields, so worker threads touch views
 * only by posting to handler. A reload intent or a returned login runs the cycle again.
 */
package cn.zhui.client3016606;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import cn.zhui.push.TuisongService;
import unnamed.ActionItem;
import unnamed.ServerApi;
import unnamed.ApplicationStartTask;
import unnamed.CartCountTask;
import unnamed.DelayedItemOpener;
import unnamed.DisplayUtils;
import unnamed.DownloadStartListener;
import unnamed.EntryAdapter;
import unnamed.FadeOutRunnable;
import unnamed.HomeContent;
import unnamed.HttpClient;
import unnamed.IconLoadTask2;
import unnamed.ImageLoader;
import unnamed.ItemGroup;
import unnamed.ListItemClickListener;
import unnamed.PrefsWrapper;
import unnamed.PushRegistrationTask;
import unnamed.ServerConfig;
import unnamed.StartupMonitor;

/**
 * The launcher: the start screen with the server's start image, then the home entries and item
 * groups. StartupMonitor loads the content on a worker thread; the latch holds the home back until
 * both the content and the start image are in.
 */
public class main extends Activity {
    /**
     * Set true once the start-up login prompt returns RESULT_OK.
     */
    public static boolean isRegistered;
    /** The push token the push service was given. */
    public static String pushToken = "";
    /**
     * Made anew in every onCreate; setLoading and loadContent post through it, so they need an
     * onCreate to have run first.
     */
    private static Handler handler;
    /**
     * Replaced, not reset, by getLoadRunnable, so getLatch always hands out the latch of the
     * latest run.
     */
    private static CountDownLatch latch = new CountDownLatch(2);
    private static PrefsWrapper loginPrefs;
    /**
     * Outcome of the latest loadContent. On success content is set and loadError is null; on
     * failure content is null and loadError holds the exception. showContent reads both.
     */
    private static HomeContent content;
    private static Exception loadError;

    public final ImageLoader imageLoader = new ImageLoader();
    /**
     * Only ever set on the main thread; while it is null, onResume has nothing to redraw.
     */
    private HomeContent state;
    private View overlay;
    private ImageView startImage;
    private View loading;
    private AbsListView listView;
    private ListView groupList;
    private WebView webView;
    private FadeOutRunnable hideRunnable;
    /**
     * Set through setImageLoaded; in showContent it decides whether the overlay fades after 3000
     * ms or is hidden at once.
     */
    private boolean imageLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.manager.add(this);
        setContentView(R.layout.main);
        // Must be assigned before the load thread starts below, because that thread posts through
        // it.
        handler = new Handler();
        this.overlay = findViewById(R.id.start_overlay);
        this.startImage = (ImageView) findViewById(R.id.start_image);
        this.loading = findViewById(R.id.loading);
        this.groupList = (ListView) findViewById(R.id.group_list);
        this.groupList.setOnItemClickListener(new ListItemClickListener(this));
        this.webView = (WebView) findViewById(R.id.home_web);
        this.webView.setDownloadListener(new DownloadStartListener(this));
        this.hideRunnable = new FadeOutRunnable(this);
        // The push client is started only when the push_mode string is "socket".
        if (getString(R.string.push_mode).equals("socket")) {
            // The push client hands its token (pushToken) when it starts, before the start-up binds it.
            startService(new Intent(this, TuisongService.class));
        }
        // getLoadRunnable also replaces the latch, so each start-up counts down from two again.
        new Thread(getLoadRunnable(this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.context = this;
        // state stays null until content has arrived once, so a resume during start-up skips the
        // redraw.
        if (this.state != null) {
            showEntries(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("RELOAD", false)) {
            // Brought to the front to load the content again (a server message's code 8).
            setLoading(this, true);
            // getLoadRunnable gives a fresh latch, so counts left over from the earlier run don't
            // carry into this one.
            new Thread(getLoadRunnable(this)).start();
        }
    }

    @Override
    protected void onDestroy() {
        MyApplication.manager.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Logged in or registered from the start-up prompt: the held-back start goes on.
            ServerConfig.loginString = loginPrefs.getString("loginstr");
            isRegistered = true;
            final Context context = this;
            new Thread(new Runnable() {
                public void run() {
                    // loadContent counts the latch down only when there is no start image or it
                    // fails. With this extra countDown, a run with no image gets both of its two
                    // counts here; a run with an image gets one.
                    loadContent(context);
                    latch.countDown();
                }
            }).start();
        }
    }

    public static Handler getHandler() {
        return handler;
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    /** A fresh start-up run, with a fresh latch. */
    public static Runnable getLoadRunnable(main activity) {
        // A new count of two for every run; the old latch is dropped, not reset.
        latch = new CountDownLatch(2);
        return new StartupMonitor(activity);
    }

    public static void setLoginPrefs(main activity, PrefsWrapper wrapper) {
        loginPrefs = wrapper;
    }

    /** The saved login ("login" preferences). */
    public static PrefsWrapper getLoginPrefs(main activity) {
        return loginPrefs;
    }

    /** The app's default preferences, where the push registration keeps its state. */
    public static PrefsWrapper getPrefs() {
        // Built fresh on each call from MyApplication.context, which onResume points at the
        // activity currently showing.
        return new PrefsWrapper(PreferenceManager.getDefaultSharedPreferences(MyApplication.context));
    }

    public static HomeContent getState(main activity) {
        return activity.state;
    }

    public static View getOverlay(main activity) {
        return activity.overlay;
    }

    public static Runnable getHideRunnable(main activity) {
        return activity.hideRunnable;
    }

    public static AbsListView getListView(main activity) {
        return activity.listView;
    }

    public static void setImageLoaded(main activity, boolean loaded) {
        activity.imageLoaded = loaded;
    }

    /**
     * Reads the application-wide flag; the activity argument plays no part.
     */
    public static boolean isLoggedIn(main activity) {
        return MyApplication.loggedIn;
    }

    public static void setLoading(final main activity, final boolean shown) {
        // Posted so worker threads can call it; the view changes later, on the main thread.
        handler.post(new Runnable() {
            public void run() {
                activity.loading.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Fetches the content. A failure is kept for showContent to report; the start image is then
     * not waited for.
     */
    public static void loadContent(final Context context) {
        try {
            // The address is the base URL with the Content page and the server's page suffix,
            // followed by the common parameters.
            String url = ServerConfig.getBaseUrl(context, "/client/Content." + ServerConfig.pageSuffix + "?") + ServerConfig.getCommonParams(context);
            final HomeContent loaded = new HomeContent(HttpClient.request(context, url, 0, false, true));
            // Stored before the image check, so showContent finds the content whether or not a
            // start image follows.
            content = loaded;
            loadError = null;
            final main activity = (main) context;
            // With a start image, the early return skips this method's countDown below; with none,
            // or on failure, the count is made here at once.
            if (loaded.settings.imageUrl.length() > 0) {
                handler.post(new Runnable() {
                    public void run() {
                        activity.state = loaded;
                        new IconLoadTask2(activity, activity, activity.startImage, loaded.settings.items)
                                .execute(new String[] {ServerApi.getImageUrl(activity, loaded.settings.imageUrl, 0, 0)});
                    }
                });
                return;
            }
        } catch (Exception e) {
            // Cleared so a failed reload can't show the previous run's content. A context that
            // isn't this activity also lands here, through the failed cast.
            content = null;
            loadError = e;
        }
        latch.countDown();
    }

    /** Shows the loaded content; throws what loading met. */
    public static void showContent(final main activity) throws IOException {
        // Read once into a local, so the check and the posted Runnable see the same object even if
        // a reload replaces content meanwhile.
        final HomeContent loaded = content;
        if (loaded == null || !loaded.status.success) {
            // The message is the server's status text when content came back unsuccessful,
            // otherwise the stored exception as text. The cause is loadError, which is null when
            // the fetch itself returned.
            throw new IOException(loaded == null ? String.valueOf(loadError) : loaded.status.message, loadError);
        }
        handler.post(new Runnable() {
            public void run() {
                activity.state = loaded;
                MyApplication.displayMode = loaded.displayMode;
                activity.loading.setVisibility(View.GONE);
                showEntries(activity);
                // When the start image loaded, it stays for 3000 ms and then hideRunnable runs;
                // otherwise there is nothing to show and the overlay goes at once.
                if (activity.imageLoaded) {
                    handler.postDelayed(activity.hideRunnable, 3000);
                } else {
                    activity.overlay.setVisibility(View.GONE);
                }
                // Posted rather than run directly, so it runs after this Runnable has finished
                // drawing the home.
                handler.post(new ApplicationStartTask((MyApplication) activity.getApplication()));
                openRequested(activity);
            }
        });
        // Binds the push token and starts the push or poll service.
        new Thread(new PushRegistrationTask(activity)).start();
    }

    /**
     * Rebuilds the group titles, the optional home web page and the entry list from state. It runs
     * after each load and on every resume, always on the main thread, because it touches views.
     */
    static void showEntries(main activity) {
        HomeContent state = activity.state;
        ArrayList titles = new ArrayList();
        for (Object group : state.groups) {
            titles.add(((ItemGroup) group).title);
        }
        activity.groupList.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, titles));
        if (state.homeUrl.length() > 0) {
            activity.webView.setVisibility(View.VISIBLE);
            activity.webView.loadUrl(ServerApi.getImageUrl(activity, state.homeUrl, 0, 0));
        }
        // Copied so the appended options entry never enters state.entries, which would otherwise
        // grow by one entry on every resume.
        ArrayList entries = new ArrayList(state.entries);
        // Display mode 26 uses the grid view; every other mode uses the list view.
        if (state.displayMode == 26) {
            activity.listView = (AbsListView) activity.findViewById(R.id.home_grid);
        } else {
            // The list ends with the options entry.
            entries.add(new ActionItem());
            activity.listView = (AbsListView) activity.findViewById(R.id.home_list);
        }
        activity.listView.setVisibility(View.VISIBLE);
        EntryAdapter adapter = new EntryAdapter(activity, activity, entries);
        activity.listView.setAdapter(adapter);
        // The cart count is fetched only when all three hold: logged in, a saved login string, and
        // an available network.
        if (isLoggedIn(activity) && ServerConfig.loginString.length() > 0 && DisplayUtils.isNetworkAvailable(activity)) {
            // The type-250 entry's badge shows the cart's count.
            new CartCountTask(activity, null, adapter).execute();
        }
    }

    /** Opens the item that a new-content reminder named. */
    static void openRequested(main activity) {
        // The launching intent carries ZhuiType, ZhuiID and SCID. Missing int extras read as 0, so
        // a missing SCID becomes the text "0".
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null && extras.containsKey("ZhuiType")) {
            ActionItem item = new ActionItem();
            item.type = extras.getInt("ZhuiType");
            item.zid = extras.getInt("ZhuiID");
            item.sourceId = String.valueOf(extras.getInt("SCID"));
            // Opened 500 ms later through the handler rather than at once.
            handler.postDelayed(new DelayedItemOpener(activity, item), 500);
        }
    }

    /**
     * Compares the full class name against each of at most 100 running services the
     * ActivityManager reports; it returns true on the first match.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(100)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
