/*
 * Builds the image viewer: a web view with zoom and a wide viewport, a two-item action grid, close
 * and toggle buttons, and an overlay panel of controls. The intent's source id goes to
 * ImageSourceTask, which runs in the background and feeds showImage. showImage renders the url as
 * a full-width image on a black page. Touches reach Controls through the listeners: a touch shows
 * the panel and restarts a five-second hide timer. onDestroy cancels a pending hide so it never
 * fires after the screen is gone.
 */
package cn.zhui.client3016606;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import unnamed.ActionItem;
import unnamed.ImageGridAdapter;
import unnamed.ImageSourceTask;
import unnamed.ImageViewerButtonListener;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerFinishListener;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebClient;

/**
 * The image viewer: an image source's picture in a zoomable web view, with controls a touch brings up.
 */
public class ImageViewerActivity extends Activity {
    /**
     * Public because the listeners receive only the activity and reach the panel through this
     * field.
     */
    public Controls controls;
    public WebView webView;
    private String imageSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.manager.add(this);
        setContentView(R.layout.image_viewer);
        this.imageSource = getIntent().getStringExtra("SourceID");
        this.controls = new Controls(findViewById(R.id.viewer_controls));
        this.webView = (WebView) findViewById(R.id.viewer_webview);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.setWebViewClient(new ImageViewerWebClient(this));
        this.webView.setWebChromeClient(new ImageViewerChromeClient(this));
        this.webView.setOnTouchListener(new ImageViewerTouchListener(this));
        // The grid offers two ActionItems, of types 100 and 105. ImageGridAdapter decides what
        // each type shows and does.
        ArrayList items = new ArrayList();
        ActionItem home = new ActionItem();
        home.type = 100;
        items.add(home);
        ActionItem reload = new ActionItem();
        reload.type = 105;
        items.add(reload);
        GridView grid = (GridView) findViewById(R.id.viewer_grid);
        grid.setAdapter(new ImageGridAdapter(this, this, items));
        grid.setOnTouchListener(new ImageViewerFocusTouchListener(this));
        findViewById(R.id.viewer_close).setOnClickListener(new ImageViewerFinishListener(this));
        findViewById(R.id.viewer_toggle).setOnClickListener(new ImageViewerButtonListener(this));
        // The task starts last, so every view and listener already exists by the time it can call
        // back into showImage.
        new ImageSourceTask(this, this.imageSource).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.context = this;
    }

    @Override
    protected void onDestroy() {
        // Drops a hide that is still queued on the handler. Without this, the runnable could
        // change the panel after the activity has been destroyed.
        this.controls.handler.removeCallbacks(this.controls.hideLater);
        MyApplication.manager.remove(this);
        super.onDestroy();
    }

    public static String getImageSource(ImageViewerActivity activity) {
        return activity.imageSource;
    }

    /**
     * Wraps the url in a minimal HTML page with no margin and a black background, and scales the
     * image to the view's width. The page is loaded with no base url.
     */
    public void showImage(String url) {
        this.webView.loadDataWithBaseURL(null, "<html><body style=\"margin:0;background:#000\"><img src=\"" + url
                + "\" style=\"width:100%\"/></body></html>", "text/html", "utf-8", null);
    }

    /** Shown by a touch, hidden again after a while, or toggled. */
    public static final class Controls {
        final View panel;
        final Handler handler = new Handler();
        final Runnable hideLater;

        Controls(View panel) {
            this.panel = panel;
            this.hideLater = new HideRunnable(this);
        }

        /**
         * Flips between VISIBLE and GONE. Any state other than VISIBLE, INVISIBLE included, counts
         * as hidden, so toggling from it shows the panel.
         */
        public void toggle() {
            this.panel.setVisibility(this.panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        /**
         * Shows the panel and restarts the countdown. Removing first leaves at most one pending
         * hide, so the panel stays for a full 5000 ms after the latest touch.
         */
        public void onUserTouch() {
            this.panel.setVisibility(View.VISIBLE);
            this.handler.removeCallbacks(this.hideLater);
            this.handler.postDelayed(this.hideLater, 5000L);
        }

        public boolean isShown() {
            return this.panel.getVisibility() == View.VISIBLE;
        }
    }

    /**
     * Hides the panel when the delay runs out. It holds the Controls, not the activity.
     */
    static final class HideRunnable implements Runnable {
        private final Controls controls;

        HideRunnable(Controls controls) {
            this.controls = controls;
        }

        @Override
        public void run() {
            // Also clears any other queued post of this same runnable, so a hide posted twice runs
            // only once.
            this.controls.handler.removeCallbacks(this);
            this.controls.panel.setVisibility(View.GONE);
        }
    }
}
