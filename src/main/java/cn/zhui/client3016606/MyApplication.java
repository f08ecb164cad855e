/*
 * Holds static state shared by every screen: the application instance, the current foreground
 * context, the activity stack each screen joins, and the flags and ids the shop and home screens
 * read. onCreate sets instance and context when the process starts. Both are therefore non-null
 * before any screen's onResume replaces context with itself.
 */
package cn.zhui.client3016606;

import android.app.Application;
import android.content.Context;

import unnamed.ActivityStack;

/**
 * The app's process-wide state: the foreground context, the open screens, the shop login and the
 * cart badge.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    /** The screen in front, or the application before any screen shows. */
    public static Context context;
    /**
     * Created when the class loads, so it exists even before onCreate. Screens add themselves on
     * create and remove themselves on destroy.
     */
    public static final ActivityStack manager = new ActivityStack();
    /** The home screen's display mode as the server sets it (26: grid with badges). */
    public static int displayMode;
    /** Goods in the shop cart, shown on the cart entry. */
    public static int badgeCount;
    /** Whether a shop user is logged in. */
    public static boolean loggedIn;
    /**
     * Both ids start as empty strings rather than null until a screen sets them.
     */
    public static String primaryPageSourceId = "";
    public static String secondaryPageSourceId = "";
    // App-wide state of each kind of screen follows.
    // detail pages, shake, share and maps
    /** The WeChat API handle the share screen uses (a stand-in: WeChat is not installed). */
    public static com.tencent.mm.sdk.openapi.IWXAPI wxApi;
    /** Cleared when the map service refuses the app's map key. */
    public boolean mapKeyValid = true;
    /** The map service, started by the first map screen. */
    public static com.baidu.mapapi.BMapManager mapManager;

    // the shop user's pages
    /** The shop user of the last phone login. */
    public static unnamed.UserInfoItem.Profile currentUser;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity is created, so the static instance is available to every screen.
        instance = this;
        context = this;
    }

    /** The start-up's end (ApplicationStartTask); nothing waits on it. */
    public static void setStarting(MyApplication application, boolean starting) {
    }
}
