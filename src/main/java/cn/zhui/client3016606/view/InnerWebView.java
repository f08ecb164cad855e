/*
 * Builds an in-app browser screen. The constructor inflates the layout, finds the web view and
 * toolbar controls, and wires each one to a listener object that is handed this view, so the
 * public fields are state shared with those listeners. It also takes over the activity's result
 * listener and action callback, then loads the item's address. Page titles travel from the web
 * view through TitleClient into the activity's title bar.
 */
package cn.zhui.client3016606.view;

import java.util.Stack;

import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionItem;
import unnamed.ServerApi;
import unnamed.DownloadConfirmListener2;
import unnamed.InnerActivityResultListener;
import unnamed.InnerBackClickListener;
import unnamed.InnerDragTouchListener;
import unnamed.InnerForwardClickListener;
import unnamed.InnerReloadClickListener;
import unnamed.InnerTitleCallback;
import unnamed.InnerTouchListener;
import unnamed.InnerWebChromeClient;
import unnamed.WebViewToolbarDragListener;

/**
 * The in-app browser: the item's address with a foldable toolbar; the page's title becomes the screen's.
 */
public final class InnerWebView extends RelativeLayout {
    public final BaseActivity context;
    /**
     * A raw stack that starts empty; like most public fields it is not touched again in this
     * class, so any use of it lies with the objects given this view.
     */
    public final Stack historyforward = new Stack();
    public WebView webView;
    public View toolbar;
    public View menu;
    public View goback;
    public ImageView forward;
    public ValueCallback mUploadMessage;
    public String OrgTitle;
    public int screenHeight;
    public int webviewtool_y;
    public boolean canscroll;
    public boolean change;
    public float x1;
    public float x2;

    public InnerWebView(BaseActivity context, ActionItem item) {
        super(context);
        this.context = context;
        this.OrgTitle = item.title;
        inflate(context, R.layout.inner_web, this);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The screen height in pixels, read once at construction.
        this.screenHeight = metrics.heightPixels;
        this.webView = (WebView) findViewById(R.id.inner_webview);
        this.toolbar = findViewById(R.id.inner_toolbar);
        this.menu = findViewById(R.id.inner_menu);
        this.goback = findViewById(R.id.inner_goback);
        this.forward = (ImageView) findViewById(R.id.inner_forward);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.setWebChromeClient(new InnerWebChromeClient(this, new TitleClient(this)));
        this.webView.setDownloadListener(new DownloadConfirmListener2(this));
        this.webView.setOnTouchListener(new InnerTouchListener(this, item));
        this.goback.setOnTouchListener(new InnerDragTouchListener(this));
        this.menu.setOnTouchListener(new WebViewToolbarDragListener(this, item));
        findViewById(R.id.inner_back).setOnClickListener(new InnerBackClickListener(this));
        this.forward.setOnClickListener(new InnerForwardClickListener(this));
        findViewById(R.id.inner_reload).setOnClickListener(new InnerReloadClickListener(this));
        // These replace whatever listener and callback the activity held, so activity results and
        // title actions reach this view until something else overwrites them.
        context.resultListener = new InnerActivityResultListener(this);
        context.actionCallback = new InnerTitleCallback(this);
        // Loads last, after every listener is attached, so the first page's events are caught; the
        // zero sizes go straight to getImageUrl, which builds the address from actionParam.
        this.webView.loadUrl(ServerApi.getImageUrl(context, item.actionParam, 0, 0));
    }

    static final class TitleClient extends WebChromeClient {
        private final InnerWebView view;

        TitleClient(InnerWebView view) {
            this.view = view;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // Null or empty titles are ignored so the current title stays; the null second
            // argument means no action item goes with the title.
            if (title != null && title.length() > 0) {
                this.view.context.updateTitle(title, null);
            }
        }
    }
}
