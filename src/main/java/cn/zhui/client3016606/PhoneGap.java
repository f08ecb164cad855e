/*
 * Hosts the Cordova web app behind a splash screen. onCreate builds a FrameLayout root, resets two
 * static latches and starts SplashHolder on a worker thread. That code reaches the latches, root,
 * splash views and fade-out runnable through the static accessors. loadStartUrl falls back to the
 * base url's "/web/app.html" when no url is given, adds the Cordova view to the root at index 0,
 * and loads the page. onDestroy removes any pending fade-out from the root.
 */
package cn.zhui.client3016606;

import java.util.concurrent.CountDownLatch;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;

import unnamed.FadeOutTask;
import unnamed.ServerConfig;
import unnamed.SplashHolder;
import unnamed.StartAdInfo;

/**
 * The web-app shell: the framework's page at the intent's "url", after a splash a touch skips.
 */
public class PhoneGap extends CordovaActivity {
    /**
     * Static so that other threads can wait on them. Each starts at a count of 1, so a single
     * countDown releases every waiter.
     */
    private static CountDownLatch splashLatch = new CountDownLatch(1);
    private static CountDownLatch imageLatch = new CountDownLatch(1);
    public StartAdInfo config = new StartAdInfo();
    public View splashView;
    private FrameLayout root;
    private LinearLayout splashLayout;
    private ImageView splashImage;
    private boolean imageShown;
    private final Runnable hideSplash = new FadeOutTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.manager.add(this);
        this.root = new FrameLayout(this);
        this.splashView = this.root;
        // Fresh latches on every creation, because a latch that has counted down stays open. The
        // worker started next sees the new ones.
        splashLatch = new CountDownLatch(1);
        imageLatch = new CountDownLatch(1);
        new Thread(new SplashHolder(this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.context = this;
    }

    @Override
    protected void onDestroy() {
        // Cancels a fade-out still posted on the root, so it cannot run on a destroyed screen.
        this.root.removeCallbacks(this.hideSplash);
        MyApplication.manager.remove(this);
        super.onDestroy();
    }

    public static void initWebView(PhoneGap activity) {
        activity.init();
        // The view is added only when it has no parent, so a second call does not add it again.
        // Index 0 places it beneath any splash views already in the frame.
        if (activity.appView.getParent() == null) {
            activity.root.addView(activity.appView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static CordovaWebView getAppView(PhoneGap activity) {
        return activity.appView;
    }

    public static void loadStartUrl(PhoneGap activity, String url) {
        // A null or empty url falls back to the start page under the configured base url.
        if (url == null || url.length() == 0) {
            url = ServerConfig.getBaseUrl(activity, "/web/app.html");
        }
        initWebView(activity);
        activity.loadUrl(url);
    }

    public static CountDownLatch getSplashLatch() {
        return splashLatch;
    }

    public static CountDownLatch getImageLatch() {
        return imageLatch;
    }

    public static Runnable getHideSplashRunnable(PhoneGap activity) {
        return activity.hideSplash;
    }

    public static void setImageShown(PhoneGap activity, boolean shown) {
        activity.imageShown = shown;
    }

    public static FrameLayout getContentRoot(PhoneGap activity) {
        return activity.root;
    }

    public static void setSplashLayout(PhoneGap activity, LinearLayout layout) {
        activity.splashLayout = layout;
    }

    public static LinearLayout getSplashLayout(PhoneGap activity) {
        return activity.splashLayout;
    }

    public static void setSplashImage(PhoneGap activity, ImageView image) {
        activity.splashImage = image;
    }

    public static ImageView getSplashImage(PhoneGap activity) {
        return activity.splashImage;
    }
}
