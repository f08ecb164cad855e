/*
 * Runs once the activity's start and page settings are loaded. It shows or skips the start image,
 * wires the web view and the two toolbar buttons to their listeners, then loads the start address.
 * Each listener receives the host itself.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import cn.zhui.client3016606.HtmlModeActivity;

/**
 * Builds the HTML-mode page once its settings are in. The listeners reach the activity through
 * {@code parent}; this host is its own parent.
 */
public final class HtmlModeHost implements Runnable {
    final HtmlModeHost parent;
    final HtmlModeActivity activity;

    public HtmlModeHost(HtmlModeActivity activity) {
        this.parent = this;
        this.activity = activity;
    }

    @Override
    public void run() {
        StartAdInfo ad = this.activity.advInfo;
        // The start image shows only in modes 0 and 1 with a non-empty address, and its hide task
        // is posted to run after the delay.
        if ((ad.mode == 0 || ad.mode == 1) && ad.url.length() > 0) {
            HtmlModeActivity.getStartLayout(this.activity).setVisibility(View.VISIBLE);
            new IconLoaderTask(this.activity, this.activity, this.activity.startImage, ad.items).execute(new String[] {ad.url});
            this.activity.handler.postDelayed(HtmlModeActivity.getHideStartTask(this.activity), ad.delay);
        } else {
            HtmlModeActivity.getStartLayout(this.activity).setVisibility(View.GONE);
            // Without a start image the latch is released here at once, so whatever waits on it
            // can go on.
            HtmlModeActivity.getStartLatch().countDown();
        }
        // The clients and the touch listener are set before loadUrl, so the first page already has
        // them.
        this.activity.webView.getSettings().setJavaScriptEnabled(true);
        this.activity.webView.setWebViewClient(new WebViewClient());
        this.activity.webView.setWebChromeClient(new HtmlChromeClient(this, new WebChromeClient()));
        this.activity.webView.setOnTouchListener(new HtmlTouchListener(this));
        HtmlModeActivity.getHomeButton(this.activity).setOnTouchListener(new HtmlModeTopTouchListener(this));
        HtmlModeActivity.getMenuButton(this.activity).setOnTouchListener(new HtmlModeBottomTouchListener(this));
        this.activity.webView.loadUrl(this.activity.pageConfig.startUrl);
    }
}
