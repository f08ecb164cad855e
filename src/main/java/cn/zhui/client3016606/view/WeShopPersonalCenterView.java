/*
 * Shows a user's homepage with two paged tabs in one list: posts (0) and goods (1). bindData
 * installs the first page of posts and the tab, refresh and more buttons. Every load first updates
 * the page fields, then shows the progress dialog and runs a Runnable built with this view on a
 * new thread: PersonalCenterLoader for goods, PersonalCenterFetcher for the next page of posts and
 * PersonalCenterRefresher for reloading posts. The static accessors open the page counters, lists,
 * adapters, refreshing flag, dialog and main-thread handler to code outside the class. The goods
 * tab is loaded only the first time it is selected.
 */
package cn.zhui.client3016606.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionItem;
import unnamed.GoodsGroupAdapter;
import unnamed.HomePageResult;
import unnamed.PersonalCenterFetcher;
import unnamed.PersonalCenterLoader;
import unnamed.PersonalCenterRefresher;
import unnamed.PersonalItemAdapter;

/**
 * A user's homepage (personal centre): the owner, a posts tab and a goods tab, each paged,
 * with refresh and an empty view.
 */
public final class WeShopPersonalCenterView extends LinearLayout {
    /** The list of both tabs; reachedEnd is set when the shown tab has no more pages. */
    public static final class PagedListView extends ListView {
        /**
         * Computed in selectTab from page >= page count; while it is true, loadMore starts nothing
         * and returns false.
         */
        public boolean reachedEnd;

        public PagedListView(Context context) {
            super(context);
        }
    }

    private BaseActivity activity;
    private ActionItem actionItem;
    /**
     * Bound to the main looper, so work running on the loader threads can post view changes back
     * to the UI thread through getUiHandler.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ProgressDialog progressDialog;
    private final PagedListView listView;
    private final View emptyView;
    /**
     * Set by refresh before its load starts; this class never clears it itself, only setRefreshing
     * does.
     */
    private boolean refreshing;
    private int tab;
    /**
     * Pages are 1-based. Page and count both start at 1, so a tab counts as being at its end until
     * a load stores a larger count.
     */
    private int goodsPage = 1;
    private int goodsPageCount = 1;
    private int itemPage = 1;
    private int itemPageCount = 1;
    private HomePageResult goodsResult;
    private HomePageResult itemResult;
    /**
     * Flat goods list; groupGoods pairs it into groupedGoods, which the goods adapter shows two to
     * a row.
     */
    private ArrayList goodsList = new ArrayList();
    private ArrayList groupedGoods = new ArrayList();
    private ArrayList items = new ArrayList();
    private GoodsGroupAdapter goodsAdapter;
    private PersonalItemAdapter itemAdapter;

    public WeShopPersonalCenterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.h_personal_center, this);
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage(context.getString(R.string.h_loading));
        this.listView = new PagedListView(context);
        ((FrameLayout) findViewById(R.id.h_pc_list_holder)).addView(this.listView);
        this.emptyView = findViewById(R.id.h_pc_empty);
    }

    /** Shows the first page of posts the opening task loaded. */
    public void bindData(BaseActivity activity, ActionItem item, HomePageResult result) {
        // Kept for the loaders, which reach them through getHostActivity and getActionItem.
        this.activity = activity;
        this.actionItem = item;
        ((TextView) findViewById(R.id.h_pc_name)).setText(result.profile.nickName);
        this.itemResult = result;
        // The posts paging comes from the first result: for example, pageIndex 1 with pageCount 3
        // leaves two more pages for loadMore.
        this.itemPage = result.pageInfo.pageIndex;
        this.itemPageCount = result.pageInfo.pageCount;
        this.items = result.items;
        // The adapter must exist before selectTab(0), which sets it on the list and sizes the
        // empty view from items.
        this.itemAdapter = new PersonalItemAdapter(this, activity, this.items);
        selectTab(0);
        findViewById(R.id.h_pc_tab_items).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                selectTab(0);
            }
        });
        findViewById(R.id.h_pc_tab_goods).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                selectTab(1);
            }
        });
        findViewById(R.id.h_pc_refresh).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                refresh();
            }
        });
        findViewById(R.id.h_pc_more).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // loadMore returns false only at the end of the shown tab; that case gets a short
                // toast.
                if (!loadMore()) {
                    Toast.makeText(getContext(), R.string.h_no_more, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** 0 = posts, 1 = goods (loaded the first time it is shown). */
    public void selectTab(int index) {
        // The tab is recorded before the early return, so loadMore and refresh act on goods even
        // while the first goods load is still running.
        this.tab = index;
        // The first visit to goods has no adapter yet: it starts a load from page 1 and returns,
        // leaving the list and the empty view as they were.
        if (index == 1 && this.goodsAdapter == null) {
            this.goodsPage = 1;
            start(new PersonalCenterLoader(this));
            return;
        }
        // Only the visible tab's size decides between the list and the empty view.
        int size = index == 1 ? this.goodsList.size() : this.items.size();
        this.listView.setAdapter(index == 1 ? this.goodsAdapter : this.itemAdapter);
        // For example, goodsPage 2 with goodsPageCount 2 gives reachedEnd true, so more shows the
        // no-more toast.
        this.listView.reachedEnd = index == 1 ? this.goodsPage >= this.goodsPageCount : this.itemPage >= this.itemPageCount;
        this.listView.setVisibility(size > 0 ? VISIBLE : GONE);
        this.emptyView.setVisibility(size > 0 ? GONE : VISIBLE);
    }

    /** Loads the shown tab's next page; false at its end. */
    public boolean loadMore() {
        if (this.listView.reachedEnd) {
            return false;
        }
        if (this.tab == 1) {
            // The page is advanced before the thread starts, so the page to fetch is already in
            // the field, which getGoodsPage reads.
            this.goodsPage++;
            start(new PersonalCenterLoader(this));
        } else {
            this.itemPage++;
            start(new PersonalCenterFetcher(this));
        }
        return true;
    }

    /** Reloads the shown tab from its first page. */
    public void refresh() {
        // Set before the load so the running loader can tell a reload from a next page through
        // isRefreshing.
        this.refreshing = true;
        if (this.tab == 1) {
            // Goods restart at page 1 here. The posts page is not reset in this method;
            // getRefreshPage always gives 1 for the posts reload.
            this.goodsPage = 1;
            start(new PersonalCenterLoader(this));
        } else {
            start(new PersonalCenterRefresher(this));
        }
    }

    private void start(Runnable loader) {
        // Shown on the caller's UI thread before the worker starts. The worker runs off the main
        // thread, so it must not touch views directly.
        this.progressDialog.show();
        new Thread(loader).start();
    }

    public static BaseActivity getHostActivity(WeShopPersonalCenterView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(WeShopPersonalCenterView view) {
        return view.actionItem;
    }

    public static Handler getUiHandler(WeShopPersonalCenterView view) {
        return view.uiHandler;
    }

    public static ProgressDialog getProgressDialog(WeShopPersonalCenterView view) {
        return view.progressDialog;
    }

    public static PagedListView getListView(WeShopPersonalCenterView view) {
        return view.listView;
    }

    public static View getEmptyView(WeShopPersonalCenterView view) {
        return view.emptyView;
    }

    public static boolean isRefreshing(WeShopPersonalCenterView view) {
        return view.refreshing;
    }

    public static void setRefreshing(WeShopPersonalCenterView view, boolean refreshing) {
        view.refreshing = refreshing;
    }

    public static int getGoodsPage(WeShopPersonalCenterView view) {
        return view.goodsPage;
    }

    public static void setGoodsPage(WeShopPersonalCenterView view, int page) {
        view.goodsPage = page;
    }

    public static int getGoodsPageCount(WeShopPersonalCenterView view) {
        return view.goodsPageCount;
    }

    public static void setGoodsPageCount(WeShopPersonalCenterView view, int count) {
        view.goodsPageCount = count;
    }

    public static int getItemPage(WeShopPersonalCenterView view) {
        return view.itemPage;
    }

    public static void setItemPage(WeShopPersonalCenterView view, int page) {
        view.itemPage = page;
    }

    public static int getItemPageCount(WeShopPersonalCenterView view) {
        return view.itemPageCount;
    }

    public static void setItemPageCount(WeShopPersonalCenterView view, int count) {
        view.itemPageCount = count;
    }

    /** The posts tab's refresh reloads its first page. */
    public static int getRefreshPage(WeShopPersonalCenterView view) {
        // Always 1, whatever the view's state.
        return 1;
    }

    public static void setGoodsResult(WeShopPersonalCenterView view, HomePageResult result) {
        view.goodsResult = result;
    }

    public static void setItemResult(WeShopPersonalCenterView view, HomePageResult result) {
        view.itemResult = result;
    }

    public static ArrayList getGoodsList(WeShopPersonalCenterView view) {
        return view.goodsList;
    }

    public static ArrayList getGroupedGoods(WeShopPersonalCenterView view) {
        return view.groupedGoods;
    }

    /**
     * When the goods adapter already exists, it is pointed at the new groups too. No change
     * notification is sent here.
     */
    public static void setGroupedGoods(WeShopPersonalCenterView view, ArrayList groups) {
        view.groupedGoods = groups;
        if (view.goodsAdapter != null) {
            view.goodsAdapter.items = groups;
        }
    }

    /** The goods in rows of two. */
    public static ArrayList groupGoods(WeShopPersonalCenterView view, ArrayList goods) {
        // For example, goods [a,b,c,d,e] gives [[a,b],[c,d],[e]]. An odd count leaves a last row
        // of one, and an empty list gives no rows.
        ArrayList groups = new ArrayList();
        for (int i = 0; i < goods.size(); i += 2) {
            ArrayList group = new ArrayList();
            group.add(goods.get(i));
            if (i + 1 < goods.size()) {
                group.add(goods.get(i + 1));
            }
            groups.add(group);
        }
        return groups;
    }

    public static GoodsGroupAdapter getGoodsAdapter(WeShopPersonalCenterView view) {
        return view.goodsAdapter;
    }

    public static void setGoodsAdapter(WeShopPersonalCenterView view, GoodsGroupAdapter adapter) {
        view.goodsAdapter = adapter;
    }

    public static ArrayList getItems(WeShopPersonalCenterView view) {
        return view.items;
    }

    public static void setItems(WeShopPersonalCenterView view, ArrayList items) {
        view.items = items;
    }

    public static PersonalItemAdapter getItemAdapter(WeShopPersonalCenterView view) {
        return view.itemAdapter;
    }

    public static void setItemAdapter(WeShopPersonalCenterView view, PersonalItemAdapter adapter) {
        view.itemAdapter = adapter;
    }
}
