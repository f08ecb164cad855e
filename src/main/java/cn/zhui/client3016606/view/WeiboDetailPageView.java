/*
 * Shows one detail page: an HTML body in a WebView above a single ListView that switches between
 * two adapters, one per tab. The constructor registers the view with its BaseActivity as load
 * callback and refresh target, so reload starts the detail load and the refresh button reaches the
 * refresh callback. A loaded WeiboHtmlResult must be stored with setPageState before
 * setHtmlContent posts it to the main thread, which fills both lists and resets their next-page
 * counters. Tapping a list's trailing "more" row starts a page load on a new thread, and the
 * static accessors expose the view's private state to code that is handed the view.
 */
package cn.zhui.client3016606.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.DetailLoadCallback;
import unnamed.HtmlLoadRunnable;
import unnamed.ListItem;
import unnamed.LoadCallback;
import unnamed.LoadResult;
import unnamed.TextListItem2;
import unnamed.WeiboDetailLoadCallback;
import unnamed.WeiboDetailRefreshCallback;
import unnamed.WeiboHtmlResult;
import unnamed.WeiboPageLoadRunnable;
import unnamed.WeiboPageResult;

/** A weibo-style page: an HTML body and two tabbed lists that page on with a "more" row. */
public final class WeiboDetailPageView extends FrameLayout implements LoadCallback, BaseActivity.ActionTarget,
        AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Holds the ListItem rows of one tab; fill rebuilds its public items list in place and then
     * notifies the list.
     */
    public static final class WeiboListAdapter extends BaseAdapter {
        public final ArrayList items = new ArrayList();
        private final Activity activity;

        WeiboListAdapter(Activity activity) {
            this.activity = activity;
        }

        public int getCount() {
            return this.items.size();
        }

        public Object getItem(int position) {
            return this.items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row only when it is a TextView, since every row this adapter
            // makes is a plain TextView.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(this.activity);
            ListItem item = (ListItem) this.items.get(position);
            row.setPadding(16, 16, 16, 16);
            // A TextListItem2 is the "more" row that fill appends; it shows its title alone, in
            // blue.
            if (item instanceof TextListItem2) {
                row.setText(item.title);
                row.setTextColor(Color.BLUE);
            } else {
                // Other rows read title, colon, content and, only when the time is not empty, two
                // spaces and the time: title "A", content "B" and an empty time give "A: B".
                row.setText(item.title + ": " + item.content + (item.time.length() > 0 ? "  " + item.time : ""));
                row.setTextColor(Color.BLACK);
            }
            return row;
        }
    }

    private final BaseActivity activity;
    private final ActionItem request;
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread whichever
     * thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HtmlLoadRunnable htmlLoader;
    private final DetailLoadCallback detailLoadCallback;
    private final WeiboDetailRefreshCallback refreshCallback;
    private final WeiboListAdapter adapterOne;
    private final WeiboListAdapter adapterTwo;
    /**
     * One dialog serves both the HTML load and the page loads; it is shown before a loader thread
     * starts.
     */
    private final ProgressDialog progressDialog;
    private final WebView webView;
    private final ListView listView;
    private final TextView tabOne;
    private final TextView tabTwo;
    /**
     * Cleared by showLoadResult when a load ends with a message; other code sets and reads it
     * through setLoading and isLoading.
     */
    private boolean loading;
    /**
     * The loaded page; setHtmlContent and getWeiboId read it, so it must be set before either
     * runs.
     */
    private WeiboHtmlResult pageState;
    private WeiboPageResult listResult;
    /**
     * The shown tab: 2 for the second list, 1 otherwise; getWeiboId picks that tab's list id by
     * it.
     */
    private int pageType = 1;
    /**
     * Next page number for the first list; it starts at 2 because setHtmlContent already shows
     * page 1, and each full load puts it back to 2.
     */
    private int pageIndex = 2;
    /**
     * Next page number for the second list, kept apart from the first so each tab pages on by
     * itself.
     */
    private int secondPageIndex = 2;

    public WeiboDetailPageView(BaseActivity activity, ActionItem request) {
        super(activity);
        this.activity = activity;
        this.request = request;
        inflate(activity, R.layout.weibo_detail, this);
        this.webView = (WebView) findViewById(R.id.wb_body);
        this.listView = (ListView) findViewById(R.id.wb_list);
        this.tabOne = (TextView) findViewById(R.id.wb_tab_one);
        this.tabTwo = (TextView) findViewById(R.id.wb_tab_two);
        this.tabOne.setOnClickListener(this);
        this.tabTwo.setOnClickListener(this);
        this.listView.setOnItemClickListener(this);
        this.adapterOne = new WeiboListAdapter(activity);
        this.adapterTwo = new WeiboListAdapter(activity);
        this.listView.setAdapter(this.adapterOne);
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setMessage(activity.getString(R.string.cart_wait));
        this.htmlLoader = new HtmlLoadRunnable(this);
        this.detailLoadCallback = new WeiboDetailLoadCallback(this);
        this.refreshCallback = new WeiboDetailRefreshCallback(this);
        // The activity now calls this view for reloads and the refresh callback for its action;
        // ActionHandler calls loadCallback.reload right after adding a detail page to a content
        // area, which lands in reload here.
        activity.loadCallback = this;
        activity.actionCallback = this.refreshCallback;
        // Registers this view as the activity's action target under the refresh label, so
        // performAction runs on that action.
        activity.setActionTarget(this, activity.getString(R.string.g_refresh));
    }

    public void reload() {
        // Delegates to the detail load callback, which decides how the load starts.
        this.detailLoadCallback.onLoad();
    }

    public void performAction() {
        // The refresh action goes to the same refresh callback that the activity holds as its
        // action callback.
        this.refreshCallback.onRefresh();
    }

    public static void startDetailLoad(WeiboDetailPageView view, BaseActivity activity) {
        // The dialog is up before the HTML loader starts on its own thread, and showLoadResult
        // dismisses it when a load ends with a message.
        view.progressDialog.show();
        new Thread(view.htmlLoader).start();
    }

    public void showLoadResult(Activity activity, LoadResult result) {
        // Ends a load: clears the loading flag, dismisses the dialog and shows the result's
        // message through ActionHandler.showMessage, which titles it from the result when it has a
        // title.
        this.loading = false;
        this.progressDialog.dismiss();
        ActionHandler.showMessage(activity, result.message, result);
    }

    /** Shows a loaded page: body, title and the first page of each list. Any thread. */
    public static void setHtmlContent(final WeiboDetailPageView view, final Activity activity, final String html) {
        // Loaders call this off the main thread, so every view change is posted to the main-looper
        // handler.
        view.handler.post(new Runnable() {
            public void run() {
                // Loads the string itself as UTF-8 HTML with no base URL.
                view.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                view.activity.updateTitle(view.pageState.request.title, null);
                view.tabOne.setText(view.pageState.listOne.title);
                view.tabTwo.setText(view.pageState.listTwo.title);
                // Both lists fill at once, though only the shown tab's adapter is on the ListView.
                fill(view.adapterOne, view.pageState.listOne);
                fill(view.adapterTwo, view.pageState.listTwo);
                // Each full load puts both lists back on page 1, so the next "more" tap asks for
                // page 2.
                view.pageIndex = 2;
                view.secondPageIndex = 2;
                // Sizes the list after the rows change, because the list sits inside the page's
                // scroll and does not size itself.
                view.setListViewHeightBasedOnChildren(view.listView);
            }
        });
    }

    /**
     * Replaces the adapter's rows with the list's items and adds one "more" row at the end only
     * when hasMore is set, so a list with no further pages ends on its last item.
     */
    private static void fill(WeiboListAdapter adapter, WeiboHtmlResult.ListInfo list) {
        adapter.items.clear();
        adapter.items.addAll(list.items);
        if (list.hasMore) {
            adapter.items.add(new TextListItem2(adapter.activity.getString(R.string.load_more)));
        }
        adapter.notifyDataSetChanged();
    }

    /** Tab one or two: shows that list; further pages load into it. */
    public void onClick(View v) {
        // Any clicked view other than tab two counts as tab one.
        this.pageType = v == this.tabTwo ? 2 : 1;
        // Swapping adapters shows that tab's rows; each adapter keeps its own rows, so switching
        // tabs loses nothing.
        this.listView.setAdapter(this.pageType == 2 ? this.adapterTwo : this.adapterOne);
        // The shown tab gets a light grey background and the other a transparent one.
        this.tabOne.setBackgroundColor(this.pageType == 1 ? Color.LTGRAY : Color.TRANSPARENT);
        this.tabTwo.setBackgroundColor(this.pageType == 2 ? Color.LTGRAY : Color.TRANSPARENT);
        // Tabs can hold different row counts, so the height is measured again after each switch.
        setListViewHeightBasedOnChildren(this.listView);
    }

    /** A row: the "more" row loads the next page, another opens its action. */
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Reads the item from the adapter now on the list, so a position always refers to the
        // shown tab.
        ListItem item = (ListItem) parent.getAdapter().getItem(position);
        if (item instanceof TextListItem2) {
            this.progressDialog.show();
            // The runnable receives this view, through which getPageType and getWeiboId name the
            // shown tab and its list.
            new Thread(new WeiboPageLoadRunnable(this)).start();
        } else if (item.action != null) {
            // Other rows open their action only when they have one; a row without an action does
            // nothing.
            ActionHandler.handle(this.activity, item.action, null);
        }
    }

    /** Makes the list as tall as its rows, as it sits in the page's scroll. */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Builds each row afresh with no recycled view, only to measure it.
            View row = adapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified specs, so each row reports its natural height with
            // no width limit.
            row.measure(0, 0);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three rows of 40 px with 1 px dividers give
        // 120 + 2 = 122; an empty list gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static BaseActivity getActivity(WeiboDetailPageView view) {
        return view.activity;
    }

    public static Runnable getRetryRunnable(WeiboDetailPageView view) {
        return view.htmlLoader;
    }

    public static ProgressDialog getProgressDialog(WeiboDetailPageView view) {
        return view.progressDialog;
    }

    public static Handler getHandler(WeiboDetailPageView view) {
        return view.handler;
    }

    public static boolean isLoading(WeiboDetailPageView view) {
        return view.loading;
    }

    public static void setLoading(WeiboDetailPageView view, boolean loading) {
        view.loading = loading;
    }

    public static ActionItem getRequest(WeiboDetailPageView view) {
        return view.request;
    }

    public static void setPageState(WeiboDetailPageView view, WeiboHtmlResult state) {
        view.pageState = state;
    }

    public static WeiboHtmlResult getPageState(WeiboDetailPageView view) {
        return view.pageState;
    }

    /** 1: the first list is shown, 2: the second. */
    public static int getPageType(WeiboDetailPageView view) {
        return view.pageType;
    }

    /** The server's id of the list shown. */
    public static String getWeiboId(WeiboDetailPageView view) {
        // Needs pageState to be set; the second list's id is used only when pageType is 2.
        return view.pageType == 2 ? view.pageState.listTwo.id : view.pageState.listOne.id;
    }

    /** The first list's next page. */
    public static int getPageIndex(WeiboDetailPageView view) {
        return view.pageIndex;
    }

    /** The second list's next page. */
    public static int getSecondPageIndex(WeiboDetailPageView view) {
        return view.secondPageIndex;
    }

    public static void setPageIndex(WeiboDetailPageView view, int index) {
        view.pageIndex = index;
    }

    public static void setSecondPageIndex(WeiboDetailPageView view, int index) {
        view.secondPageIndex = index;
    }

    public static void setListResult(WeiboDetailPageView view, WeiboPageResult result) {
        view.listResult = result;
    }

    public static WeiboPageResult getListResult(WeiboDetailPageView view) {
        return view.listResult;
    }

    public static WeiboListAdapter getAdapterOne(WeiboDetailPageView view) {
        return view.adapterOne;
    }

    public static WeiboListAdapter getAdapterTwo(WeiboDetailPageView view) {
        return view.adapterTwo;
    }

    public static ListView getListView(WeiboDetailPageView view) {
        return view.listView;
    }
}
