/*
 * Runs the app as a web view behind a start screen. onCreate wires the toolbar buttons, resets the
 * static start latch and starts a thread with this activity's run. That thread loads the page
 * configuration and start ad, then posts HtmlModeHost to the main thread to set up the page, or
 * ErrorRunnable to report the failure. The static getters and setters let helper classes reach the
 * private views and the drag and start-picture state. onActivityResult hands a picked file back to
 * a pending web upload callback.
 */
package cn.zhui.client3016606;

import java.util.concurrent.CountDownLatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import unnamed.ServerApi;
import unnamed.HideAnimationTask;
import unnamed.HtmlModeHost;
import unnamed.HtmlPageConfig;
import unnamed.StartAdInfo;

/**
 * The HTML-mode shell: the app as one web page behind a start picture, with floating buttons and a toolbar.
 */
public class HtmlModeActivity extends Activity implements Runnable {
    /**
     * Static, so every instance shares one field. onCreate replaces it with a new latch each time,
     * and getStartLatch returns the current one.
     */
    private static CountDownLatch startLatch = new CountDownLatch(1);
    /**
     * Created with the activity on the main thread, so the loader thread's posts run there.
     */
    public final Handler handler = new Handler();
    public WebView webView;
    public HtmlPageConfig pageConfig;
    public StartAdInfo advInfo;
    public ImageView startImage;
    private View toolbar;
    private View homeButton;
    private View menuButton;
    private View startLayout;
    /**
     * Kept as a single instance so onDestroy can cancel it on handler by identity.
     */
    private final Runnable hideStartTask = new HideAnimationTask(this);
    private boolean imageShown;
    private int lastTouchY;
    private boolean moved;
    private boolean dragging;
    /**
     * Pending web file-chooser callback. onActivityResult answers and clears it for request code
     * 1.
     */
    private ValueCallback uploadCallback;
    private String error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.manager.add(this);
        setContentView(R.layout.html_mode);
        this.webView = (WebView) findViewById(R.id.html_webview);
        this.toolbar = findViewById(R.id.html_toolbar);
        this.homeButton = findViewById(R.id.html_home);
        this.menuButton = findViewById(R.id.html_menu);
        this.startLayout = findViewById(R.id.html_start);
        this.startImage = (ImageView) findViewById(R.id.html_start_image);
        ToolbarClickListener toolbarListener = new ToolbarClickListener(this);
        findViewById(R.id.html_back).setOnClickListener(toolbarListener);
        findViewById(R.id.html_forward).setOnClickListener(toolbarListener);
        findViewById(R.id.html_reload).setOnClickListener(toolbarListener);
        findViewById(R.id.html_hide).setOnClickListener(toolbarListener);
        // A new latch is made on every create, before the thread starts, so this screen never
        // reuses a latch left by an earlier instance.
        startLatch = new CountDownLatch(1);
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            this.pageConfig = ServerApi.loadHtmlPageConfig(this);
            // A failed ad load falls back to an empty StartAdInfo so the page still opens. Only a
            // config failure reaches the error path.
            try {
                this.advInfo = ServerApi.loadStartAd(this);
            } catch (Exception e) {
                this.advInfo = new StartAdInfo();
            }
            this.handler.post(new HtmlModeHost(this));
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            this.error = String.valueOf(e.getMessage());
            this.handler.post(new ErrorRunnable(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.context = this;
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending start-screen hide so it cannot run on a destroyed screen.
        this.handler.removeCallbacks(this.hideStartTask);
        MyApplication.manager.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && this.uploadCallback != null) {
            // Cancel, failure or missing data gives null. That null is still delivered and the
            // callback cleared, so a later upload starts fresh.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            this.uploadCallback.onReceiveValue(result);
            this.uploadCallback = null;
        }
    }

    public static CountDownLatch getStartLatch() {
        return startLatch;
    }

    public static View getToolbar(HtmlModeActivity activity) {
        return activity.toolbar;
    }

    public static View getHomeButton(HtmlModeActivity activity) {
        return activity.homeButton;
    }

    public static View getMenuButton(HtmlModeActivity activity) {
        return activity.menuButton;
    }

    public static View getStartLayout(HtmlModeActivity activity) {
        return activity.startLayout;
    }

    public static Runnable getHideStartTask(HtmlModeActivity activity) {
        return activity.hideStartTask;
    }

    /** Whether the start picture arrived. */
    public static void setImageShown(HtmlModeActivity activity, boolean shown) {
        activity.imageShown = shown;
    }

    public static void setLastTouchY(HtmlModeActivity activity, int y) {
        activity.lastTouchY = y;
    }

    public static int getLastTouchY(HtmlModeActivity activity) {
        return activity.lastTouchY;
    }

    /** Whether the touch dragged a floating button. */
    public static void setMoved(HtmlModeActivity activity, boolean moved) {
        activity.moved = moved;
    }

    public static boolean isMoved(HtmlModeActivity activity) {
        return activity.moved;
    }

    /** Whether a floating button is being dragged. */
    public static void setDragging(HtmlModeActivity activity, boolean dragging) {
        activity.dragging = dragging;
    }

    public static boolean isDragging(HtmlModeActivity activity) {
        return activity.dragging;
    }

    /** The height the floating buttons move in. */
    public static int getContentHeight(HtmlModeActivity activity) {
        int height = activity.findViewById(R.id.html_frame).getHeight();
        // Before layout the frame height is 0, and the display's heightPixels is used instead.
        return height > 0 ? height : activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) {
        activity.uploadCallback = callback;
    }

    public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
        return activity.uploadCallback;
    }

    static final class ToolbarClickListener implements View.OnClickListener {
        private final HtmlModeActivity activity;

        ToolbarClickListener(HtmlModeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Back and forward do nothing when the history has no page in that direction.
            if (id == R.id.html_back && this.activity.webView.canGoBack()) {
                this.activity.webView.goBack();
            } else if (id == R.id.html_forward && this.activity.webView.canGoForward()) {
                this.activity.webView.goForward();
            } else if (id == R.id.html_reload) {
                this.activity.webView.reload();
            } else if (id == R.id.html_hide) {
                // Hiding the toolbar shows the floating home and menu buttons in its place.
                this.activity.toolbar.setVisibility(View.GONE);
                this.activity.homeButton.setVisibility(View.VISIBLE);
                this.activity.menuButton.setVisibility(View.VISIBLE);
            }
        }
    }

    static final class ErrorRunnable implements Runnable {
        private final HtmlModeActivity activity;

        ErrorRunnable(HtmlModeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Shows the load-error string followed by the stored message, then removes the start
            // screen so the web view is reachable.
            Toast.makeText(this.activity, this.activity.getString(R.string.web_load_error) + ": " + this.activity.error, Toast.LENGTH_LONG).show();
            this.activity.startLayout.setVisibility(View.GONE);
        }
    }
}
