/*
 * Shows the user's orders in a scroll-paged list under a row of filter tabs. setData builds the
 * tabs, the list and the loading line, then calls reload. reload resets all list state for a
 * filter and calls loadMore, which starts an OrderViewHost thread for the next page. A finished
 * page comes back through bindPage, which stores it and posts an OrderListRefreshRunnable to the
 * main thread; the loading flag blocks a second page in flight and is cleared through setLoading.
 */
package cn.zhui.client3016606.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionCallback;
import unnamed.DismissDialogClickListener2;
import unnamed.ListRequest;
import unnamed.OrderData;
import unnamed.OrderListAdapter;
import unnamed.OrderListRefreshRunnable;
import unnamed.OrderViewHost;

/** My orders: a tab per state, paged as the list scrolls, each order's actions. */
public final class WeShopMyOrderView extends LinearLayout {
    /**
     * Paired by index with FILTER_NAMES; for example, the tab at index 1 is labelled Unpaid and
     * sends FilterType=3.
     */
    private static final int[] FILTERS = {0, 3, 4, 5, 6, 8};
    private static final String[] FILTER_NAMES = {"All", "Unpaid", "Paid", "Shipped", "Done", "Cancelled"};
    private BaseActivity activity;
    private ListRequest request;
    private OrderData orderListResult;
    private ArrayList orders = new ArrayList();
    private OrderListAdapter orderAdapter;
    private ListView listView;
    private TextView loadingView;
    private Handler handler = new Handler(Looper.getMainLooper());
    private int pageIndex;
    /**
     * volatile so that a write from another thread is seen by the scroll callback on the main
     * thread.
     */
    private volatile boolean loading;

    public WeShopMyOrderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(BaseActivity activity, String filter) {
        this.activity = activity;
        LinearLayout tabs = new LinearLayout(activity);
        for (int i = 0; i < FILTERS.length; i++) {
            // The query string is built once per tab and captured by that tab's listener.
            final String param = "FilterType=" + FILTERS[i];
            TextView tab = new TextView(activity);
            tab.setText(FILTER_NAMES[i]);
            tab.setPadding(10, 6, 10, 6);
            tab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    reload(param);
                }
            });
            tabs.addView(tab);
        }
        addView(tabs);
        this.listView = new ListView(activity);
        this.listView.setId(R.id.order_list);
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last row is visible; for example, first=15, visible=5 and
                // total=20 give 20>=20, so the next page is requested. Repeated calls while
                // scrolling are absorbed by the guard in loadMore.
                if (total > 0 && first + visible >= total) {
                    loadMore();
                }
            }
        });
        // Height 0 with weight 1 makes the list fill the space left above the loading line.
        addView(this.listView, new LinearLayout.LayoutParams(-1, 0, 1));
        this.loadingView = new TextView(activity);
        this.loadingView.setText(R.string.orders_more);
        addView(this.loadingView);
        // A null or empty filter falls back to FilterType=0, the All tab.
        reload(filter == null || filter.length() == 0 ? "FilterType=0" : filter);
    }

    public void reload(String filter) {
        this.request = new ListRequest("/weshop/order/WsOrderList", filter);
        // A new list rather than clear(), so anything still holding the old list keeps its
        // contents.
        this.orders = new ArrayList();
        this.orderAdapter = null;
        this.listView.setAdapter(null);
        this.orderListResult = null;
        this.pageIndex = 0;
        // Clearing loading lets the new filter start at once, even if a page for the old filter is
        // still in flight.
        this.loading = false;
        loadMore();
    }

    /** Loads the next page, unless one is loading or the last has come. */
    public void loadMore() {
        // Returns when a page is in flight or the last result says there is no more. A null result
        // means nothing has loaded yet for this filter, so loading goes ahead.
        if (this.loading || (this.orderListResult != null && !this.orderListResult.hasMore)) {
            return;
        }
        this.loading = true;
        // The page is advanced before the thread starts, so the first call after reload asks for
        // page 1.
        this.pageIndex++;
        this.loadingView.setVisibility(View.VISIBLE);
        new Thread(new OrderViewHost(this)).start();
    }

    public void bindPage(OrderData page) {
        this.orderListResult = page;
        this.handler.post(new OrderListRefreshRunnable(this));
    }

    public static ActionCallback getActionCallback(final WeShopMyOrderView view) {
        return new ActionCallback() {
            public void onRefresh() {
                // Reuses the current request's param, so the same filter is reloaded from page 1.
                view.reload(view.request.param);
            }
        };
    }

    public static void showMessage(WeShopMyOrderView view, Activity activity, String message) {
        view.loadingView.setVisibility(View.GONE);
        new AlertDialog.Builder(activity).setIcon(R.drawable.info_icon).setTitle(R.string.info).setMessage(message)
                .setPositiveButton(R.string.ok, new DismissDialogClickListener2(view)).show();
    }

    public static BaseActivity getHostActivity(WeShopMyOrderView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopMyOrderView view) {
        return view.handler;
    }

    public static View getLoadingView(WeShopMyOrderView view) {
        return view.loadingView;
    }

    public static OrderData getOrderListResult(WeShopMyOrderView view) {
        return view.orderListResult;
    }

    public static void setOrderListResult(WeShopMyOrderView view, OrderData page) {
        view.orderListResult = page;
    }

    public static ArrayList getOrders(WeShopMyOrderView view) {
        return view.orders;
    }

    public static int getPageIndex(WeShopMyOrderView view) {
        return view.pageIndex;
    }

    public static OrderListAdapter getOrderAdapter(WeShopMyOrderView view) {
        return view.orderAdapter;
    }

    public static void setOrderAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
        view.orderAdapter = adapter;
    }

    public static ListRequest getRequest(WeShopMyOrderView view) {
        return view.request;
    }

    public static ListView getListView(WeShopMyOrderView view) {
        return view.listView;
    }

    public static void setLoading(WeShopMyOrderView view, boolean loading) {
        view.loading = loading;
    }
}
