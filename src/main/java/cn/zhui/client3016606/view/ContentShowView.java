/*
 * Shows server content in a WebView by wrapping the accumulated page fragments in one HTML
 * document. The constructor wires the web view, toolbar buttons and activity callbacks, reads the
 * screen size and text-size setting, and starts ContentShowLoader on a new thread. Loaded pages
 * come back through showContent, which appends the fragment, updates share data and title, records
 * history and runs ContentShowHtmlLoader. back and forward move HistoryItem entries between two
 * stacks, and open reloads a step with stepping set, so showContent does not record it a second
 * time. Reading settings live in the "htmlshow" preferences and feed getHtml, applyTextSize and
 * reloadMenu.
 */
package cn.zhui.client3016606.view;

import java.util.Stack;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.BackClickListener;
import unnamed.BackDragTouchListener;
import unnamed.ContentChromeClient;
import unnamed.ContentMenuUpdater;
import unnamed.ContentShowCallback;
import unnamed.ContentShowChoiceListener;
import unnamed.ContentShowDownloadListener;
import unnamed.ContentShowHtmlLoader;
import unnamed.ContentShowInfo;
import unnamed.ContentShowLoader;
import unnamed.ContentShowReloadCallback;
import unnamed.ContentShowTouchListener;
import unnamed.ContentShowWebViewClient;
import unnamed.DialogShowRunnable;
import unnamed.ForwardClickListener;
import unnamed.HistoryItem;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.MenuCloseListener;
import unnamed.OpenInBrowserListener;
import unnamed.RefreshClickListener2;
import unnamed.ShareClickListener;
import unnamed.ShareInfo;
import unnamed.TextSizeMenuListener;
import unnamed.ToggleImageListener;
import unnamed.ToggleNightModeListener;
import unnamed.ToggleOptimizeListener;
import unnamed.ToolbarDragTouchListener;

/**
 * The content page: a server article as HTML, page by page, with a foldable toolbar, its own
 * history of loads and a menu of reading settings.
 */
public final class ContentShowView extends RelativeLayout implements ActivityResultListener, View.OnClickListener {
    public final BaseActivity context;
    public final ActionItem info;
    /**
     * Private preferences holding ShowImg, txtSize, NightMode and NoOptimize.
     */
    public final SharedPreferences prefs;
    public final Handler mHandler = new Handler();
    public final ProgressDialog progressDialog;
    /**
     * One loader is reused for every load. open and refresh set url, NavID, CurrentPage or Refresh
     * just before starting it on a new thread.
     */
    public final Runnable loadContent;
    /**
     * The top entry is the page on screen. back needs at least two entries, because it reopens the
     * one below the top.
     */
    public final Stack historyback = new Stack();
    /**
     * Pages stepped back from. The stack is cleared whenever showContent records a new page.
     */
    public final Stack historyforward = new Stack();
    private final ShareInfo shareInfo = new ShareInfo();
    public WebView webView;
    public View toolbar;
    public View menu;
    public View goback;
    public ImageView forward;
    public View share;
    public Menu mMenu;
    public AlertDialog dialog;
    public ValueCallback mUploadMessage;
    public ContentShowInfo contentshowInfo;
    /**
     * Fragments of all pages loaded so far; showContent starts it afresh when CurrentPage is 1 or
     * less.
     */
    public StringBuilder webcontent = new StringBuilder();
    public String url = "";
    public String NavID = "";
    public String Refresh = "0";
    public String OrgURL = "";
    public String webUrl;
    public boolean IsOrgURL;
    public boolean NightMode;
    /**
     * Volatile, so a write on one thread is seen by the others.
     */
    public volatile boolean loading;
    public int CurrentPage = 1;
    public int screenwidth;
    public int screenHeight;
    public int webviewtool_y;
    public boolean canscroll;
    public boolean change;
    public float x1;
    public float x2;
    /** Set while a back or forward step loads, so it is not recorded again. */
    private boolean stepping;
    /**
     * The last page appended. A second showContent with the same object then refreshes the screen
     * without appending the fragment again.
     */
    private ContentShowInfo shown;

    public ContentShowView(BaseActivity context, ActionItem info) {
        super(context);
        this.context = context;
        this.info = info;
        this.prefs = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        inflate(context, R.layout.content_show, this);
        // Screen size in pixels, read once at construction.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.screenwidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        this.progressDialog = LoadingDialog.create(context);
        this.loadContent = new ContentShowLoader(this);
        this.webView = (WebView) findViewById(R.id.content_webview);
        this.toolbar = findViewById(R.id.content_toolbar);
        this.menu = findViewById(R.id.content_menu);
        this.goback = findViewById(R.id.content_goback);
        this.forward = (ImageView) findViewById(R.id.content_forward);
        this.share = findViewById(R.id.content_share);
        // JavaScript is on for every page the view shows.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new ContentShowWebViewClient(this, this.shareInfo));
        this.webView.setWebChromeClient(new ContentChromeClient(this, new WebChromeClient()));
        this.webView.setDownloadListener(new ContentShowDownloadListener(this));
        this.webView.setOnTouchListener(new ContentShowTouchListener(this, info));
        this.goback.setOnTouchListener(new BackDragTouchListener(this));
        this.menu.setOnTouchListener(new ToolbarDragTouchListener(this, info));
        findViewById(R.id.content_back).setOnClickListener(new BackClickListener(this));
        this.forward.setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.content_refresh).setOnClickListener(new RefreshClickListener2(this));
        findViewById(R.id.content_options).setOnClickListener(this);
        context.resumeCallback = new ContentShowCallback(this);
        context.loadCallback = new ContentShowReloadCallback(this);
        // The activity forwards its results here, which onActivityResult uses for file uploads.
        context.resultListener = this;
        this.url = info.actionParam;
        this.NavID = info.target;
        // The text size is applied before the first load, so the first page already uses it.
        applyTextSize();
        this.progressDialog.show();
        new Thread(this.loadContent).start();
    }

    public void showContent(ContentShowInfo page) {
        // Null or failed pages are ignored here without clearing loading; failures are reported
        // through GetActionDialog.
        if (page == null || page.result == null || !page.result.success) {
            return;
        }
        if (page != this.shown) {
            // A page shown again (on resume) is not added twice.
            if (this.CurrentPage <= 1) {
                this.webcontent = new StringBuilder();
            }
            this.webcontent.append(page.html);
            this.shown = page;
        }
        this.OrgURL = page.orgUrl;
        // An empty webUrl is stored as null, so reloadMenu's null check means the page has a real
        // address.
        this.webUrl = page.webUrl.length() > 0 ? page.webUrl : null;
        this.IsOrgURL = false;
        this.shareInfo.title = page.title;
        this.shareInfo.items = page.shareInfo.items;
        // The share button appears only when the page has a share item; this method never hides it
        // again.
        if (page.shareItem != null) {
            this.share.setOnClickListener(new ShareClickListener(this, page.shareItem, this.shareInfo));
            this.share.setVisibility(View.VISIBLE);
        }
        if (page.title.length() > 0) {
            this.context.updateTitle(page.title, null);
        }
        HistoryItem top = this.historyback.isEmpty() ? null : (HistoryItem) this.historyback.peek();
        // A page is recorded only when it was not reached by stepping and its url or NavID differs
        // from the top entry. Page 2 of the same article keeps both, so it adds no entry.
        if (!this.stepping && (top == null || !top.url.equals(this.url) || !top.navId.equals(this.NavID))) {
            this.historyback.push(new HistoryItem(this.url, this.NavID, false));
            this.historyforward.clear();
        }
        // stepping covers exactly one shown page.
        this.stepping = false;
        if (this.mMenu != null) {
            // The menu is rebuilt only after the options menu has been created once, so its labels
            // follow the latest settings.
            reloadMenu(this.OrgURL.length() > 0);
        }
        new ContentShowHtmlLoader(this).run();
        this.forward.setImageResource(this.historyforward.isEmpty() ? R.drawable.forwardno : R.drawable.forward);
    }

    public String getHtml() {
        // Night mode switches the colours. ShowImg 0 hides all images; any other value scales them
        // to the page width.
        String colours = this.NightMode ? "background:#111111;color:#999999;" : "background:#ffffff;color:#222222;";
        String images = this.prefs.getInt("ShowImg", 1) == 0 ? "img{display:none;}" : "img{max-width:100%;}";
        return "<html><head><meta charset=\"utf-8\"/><style>body{" + colours + "}" + images + "</style></head><body>"
                + this.webcontent + "</body></html>";
    }

    public void applyTextSize() {
        // The Small style, which is also the default, gives 100% zoom, Medium gives 125%, and any
        // other stored value gives 150%.
        int style = this.prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
        this.webView.getSettings().setTextZoom(style == android.R.style.TextAppearance_Small ? 100
                : style == android.R.style.TextAppearance_Medium ? 125 : 150);
    }

    public void back() {
        if (this.historyback.size() > 1) {
            // The current page moves to the forward stack, and the entry below it is reopened.
            this.historyforward.push(this.historyback.pop());
            open((HistoryItem) this.historyback.peek());
        }
    }

    public void forward() {
        // Steps kept on the forward stack come first. Only when it is empty does the WebView's own
        // forward history apply.
        if (!this.historyforward.isEmpty()) {
            HistoryItem item = (HistoryItem) this.historyforward.pop();
            this.historyback.push(item);
            open(item);
        } else if (this.webView.canGoForward()) {
            this.webView.goForward();
        }
    }

    private void open(HistoryItem item) {
        this.stepping = true;
        // An original-address entry loads straight into the WebView, and no loader thread starts,
        // so stepping is cleared and the forward icon updated here.
        if (item.isOrgUrl) {
            this.IsOrgURL = true;
            this.webView.loadUrl(item.url);
            this.stepping = false;
            this.forward.setImageResource(this.historyforward.isEmpty() ? R.drawable.forwardno : R.drawable.forward);
        } else {
            // Other entries restore url and NavID and reload from page 1 through the loader.
            this.url = item.url;
            this.NavID = item.navId;
            this.CurrentPage = 1;
            new Thread(this.loadContent).start();
        }
    }

    public void refresh() {
        // Marks the next load as a refresh; Refresh is not reset here.
        this.Refresh = "1";
        this.CurrentPage = 1;
        new Thread(this.loadContent).start();
    }

    public void reloadMenu(boolean hasUrl) {
        // Rebuilt from scratch, so each toggle's label shows the current preference value.
        // Open-in-browser appears only when there is an original or web address.
        this.mMenu.clear();
        this.mMenu.add(R.string.text_size_title).setOnMenuItemClickListener(new TextSizeMenuListener(this));
        this.mMenu.add(this.prefs.getInt("ShowImg", 1) == 0 ? R.string.hideimg : R.string.showimg).setOnMenuItemClickListener(new ToggleImageListener(this));
        this.mMenu.add(this.prefs.getBoolean("NightMode", false) ? R.string.daymode : R.string.nightmode).setOnMenuItemClickListener(new ToggleNightModeListener(this));
        this.mMenu.add(this.prefs.getInt("NoOptimize", 0) == 0 ? R.string.noop : R.string.op).setOnMenuItemClickListener(new ToggleOptimizeListener(this));
        if (hasUrl || this.webUrl != null) {
            this.mMenu.add(R.string.open_in_browser).setOnMenuItemClickListener(new OpenInBrowserListener(this));
        }
        this.mMenu.add(R.string.menu_close).setOnMenuItemClickListener(new MenuCloseListener(this));
    }

    /** The toolbar's menu button. */
    @Override
    public void onClick(View anchor) {
        // A new popup is built on every click and filled by ContentMenuUpdater.
        PopupMenu popup = new PopupMenu(this.context, anchor);
        new ContentMenuUpdater(this).applyMenu(popup.getMenu());
        popup.show();
    }

    /** A failed load: the server's message, or its actions and a reload row. */
    public void GetActionDialog(Context context, LoadResult result) {
        // Clears loading, then builds the dialog here and shows it through mHandler, which was
        // created on the thread that built the view.
        this.loading = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon)
                .setTitle(result.title.length() > 0 ? result.title : context.getString(R.string.dialog_title));
        if (result.items.isEmpty()) {
            builder.setMessage(result.message).setNegativeButton(R.string.dialog_ok, null);
        } else {
            // The server's action titles plus a final reload row, so 2 actions give 3 labels. The
            // reload row is always added.
            CharSequence[] sequences = new CharSequence[result.items.size() + 1];
            for (int i = 0; i < result.items.size(); i++) {
                sequences[i] = ((ActionItem) result.items.get(i)).title;
            }
            sequences[result.items.size()] = context.getString(R.string.grid_reload_label);
            builder.setItems(sequences, new ContentShowChoiceListener(this, result, context, sequences));
        }
        this.mHandler.post(new DialogShowRunnable(this, builder));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1 with a pending upload callback is handled. Cancelling, or returning
        // no intent, hands back null. The callback is cleared afterwards so it answers only once.
        if (requestCode == 1 && this.mUploadMessage != null) {
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            this.mUploadMessage.onReceiveValue(result);
            this.mUploadMessage = null;
        }
    }
}
