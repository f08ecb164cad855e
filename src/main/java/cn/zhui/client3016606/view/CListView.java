/*
 * Shows a paged server list, with an optional category menu beside it. init builds a ListRequest
 * and then either binds a ListInfo the caller already has, or starts LoadTask on a new thread,
 * which posts its result back to the main thread for bind to merge into items. Code outside the
 * class drives the page, refresh and loading fields through static accessors: it sets refresh or
 * raises page, calls getLoadTask, which marks the list as loading, and starts the thread. When an
 * appending load fails, page drops back by one so the next try asks for the same page. openPage
 * and createPage pick which kind of page view to build from an intent extra key.
 */
package cn.zhui.client3016606.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.component.LayoutRelative;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ServerApi;
import unnamed.CListItemAdapter;
import unnamed.CListViewAdapter;
import unnamed.InnerItem;
import unnamed.ListInfo;
import unnamed.ListRequest;
import unnamed.ListScrollListener;
import unnamed.ScrollListener;
import unnamed.TextListItem;

import java.util.ArrayList;

/**
 * A server list: rows with text, a picture and their actions, paged (a "more" row and endless
 * scrolling), with an optional menu of categories beside it. The favourites list is one of these.
 */
public final class CListView extends LinearLayout {
    /**
     * Number of rows asked for per page, passed to ServerApi.loadListInfo together with the
     * current page number.
     */
    public static final int PAGE_SIZE = 10;

    private BaseActivity activity;
    private ListRequest request;
    /**
     * The rows shown. After a page that has more, the list ends with a TextListItem "load more"
     * row, which the next appending bind removes.
     */
    private final ArrayList items = new ArrayList();
    /**
     * Menu categories, filled once from the first successful result that carries any. selectItem
     * and refresh index into this list.
     */
    private final ArrayList menu = new ArrayList();
    private final ListView listView;
    private final ListView menuView;
    private final View emptyView;
    private final View footerView;
    /**
     * Handler on the main looper. LoadTask runs on a worker thread and hands its result back
     * through this handler, because views may only be changed on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable is reused for every load. It reads request and page when it runs, so callers
     * must set both before starting the thread.
     */
    private final Runnable loadTask = new LoadTask();
    public final ScrollListener scrollListener;
    /**
     * One-based page number sent with the next load. nextPage raises it, and a failed appending
     * load lowers it again.
     */
    private int page = 1;
    private int pageCount = 1;
    /**
     * Reset to -1 whenever a refresh replaces the rows; otherwise it changes only through
     * setLastPosition.
     */
    private int lastPosition = -1;
    /**
     * Index into menu of the chosen category, or -1 for none, in which case refresh sends an empty
     * category.
     */
    private int selectedPosition = -1;
    /**
     * True makes the next bind replace items; false makes it append. It starts true so the first
     * page replaces.
     */
    private boolean refresh = true;
    /**
     * Set by getLoadTask before a thread starts, and cleared by bind or by LoadTask's failure
     * branch.
     */
    private boolean loading;

    public CListView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.clist, this, true);
        this.listView = (ListView) findViewById(R.id.clist_rows);
        this.menuView = (ListView) findViewById(R.id.clist_menu);
        this.emptyView = findViewById(R.id.clist_empty);
        this.footerView = findViewById(R.id.clist_footer);
        // Every onScroll of the row list is forwarded to scrollListener with the first visible
        // row, the visible count and the total; scroll-state changes are ignored.
        this.scrollListener = new ListScrollListener(this);
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                scrollListener.onScrollLoad(first, visible, total);
            }
        });
    }

    /** Shows the list's first page, the one given or, without one, loaded now. */
    public void init(BaseActivity activity, ActionItem item, ListInfo info) {
        this.activity = activity;
        // item.type chooses between two server paths; item.actionParam is sent with either one.
        this.request = new ListRequest(item.type == 4004 ? "/weshop/item/WsItemFavList" : "/client/List", item.actionParam);
        // A caller that already holds the first page passes it, and no network call happens.
        // Otherwise the loading indicator shows and LoadTask runs on a fresh thread, with
        // getLoadTask setting loading first.
        if (info != null) {
            bind(info);
        } else {
            showLoading(this);
            new Thread(getLoadTask(this)).start();
        }
    }

    /** Opens a server page by the extra that names it: a screen (mode 0, 1) or in the container. */
    public static void openPage(Context context, ActionItem item, String key, int mode, InnerItem innerItem,
            LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        // A negative mode, with a container and a BaseActivity context, embeds the page in place
        // instead of opening a screen. For example, mode -1 adds the built view to the container
        // with layoutParams and returns. For GalleryPage it then calls the activity's
        // loadCallback.reload().
        if (mode < 0 && container != null && context instanceof BaseActivity) {
            View page = createPage((BaseActivity) context, key, item, null);
            page.setLayoutParams(layoutParams);
            container.addView(page);
            if (key.equals("GalleryPage")) {
                ((BaseActivity) context).loadCallback.reload();
            }
            return;
        }
        // Otherwise a BaseActivity screen starts with the key as a boolean extra, plus the
        // ActionItem and the InnerItem.
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra(key, true);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", innerItem);
        // Without keepHistory the new screen carries FLAG_ACTIVITY_NO_HISTORY, so it is not kept
        // on the back stack once the user leaves it.
        if (!item.keepHistory) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        // Mode 1 from an Activity starts the screen for a result with a fixed request code. Any
        // other mode, or a context that is not an Activity, uses a plain start.
        if (mode == 1 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            context.startActivity(intent);
        }
    }

    /** Builds the page an extra names, for BaseActivity.showPage or a container. */
    public static View createPage(BaseActivity activity, String key, ActionItem item, ListInfo info) {
        // An unknown key falls through to a list. Only the list receives info; the other page
        // kinds are given just the item.
        if (key.equals("GridPage")) {
            CListGridView grid = new CListGridView(activity);
            grid.init(activity, item);
            return grid;
        } else if (key.equals("GalleryPage")) {
            CListGalleryView gallery = new CListGalleryView(activity);
            gallery.init(activity, item);
            return gallery;
        } else if (key.equals("FormPage")) {
            ActionView form = new ActionView(activity);
            form.init(activity, item);
            return form;
        }
        CListView list = new CListView(activity);
        list.init(activity, item, info);
        return list;
    }

    /**
     * Merges one loaded page into the rows, on the main thread. Whatever the outcome, it first
     * clears loading and hides both the loading indicator and the footer.
     */
    private void bind(ListInfo info) {
        this.loading = false;
        this.activity.showLoading(false, "");
        this.footerView.setVisibility(View.GONE);
        if (!info.status.success) {
            // A failed appending load undoes the page step, so page 3 failing goes back to 2 and
            // scrolling retries it. A refresh keeps page as it was set.
            if (!this.refresh && this.page > 1) {
                this.page--;
            }
            ActionHandler.showMessage(this.activity, info.status.message, info.status);
            return;
        }
        if (info.title.length() > 0) {
            this.activity.updateTitle(info.title, null);
        }
        this.pageCount = info.pageCount;
        // The menu is set up only the first time the server sends one; menus on later pages are
        // ignored.
        if (this.menu.isEmpty() && info.menu.size() > 0) {
            this.menu.addAll(info.menu);
            this.menuView.setVisibility(View.VISIBLE);
            this.menuView.setAdapter(new CListViewAdapter(this, this.activity, this.menu));
        }
        // A refresh replaces all rows. An append first drops the trailing load-more row, so with
        // 10 rows plus that row, a next page of 10 with hasMore gives 10, then 20, then 21 rows.
        if (this.refresh) {
            this.items.clear();
            this.lastPosition = -1;
        } else if (this.items.size() > 0 && this.items.get(this.items.size() - 1) instanceof TextListItem) {
            this.items.remove(this.items.size() - 1);
        }
        this.items.addAll(info.items);
        if (info.hasMore) {
            this.items.add(new TextListItem(getResources().getString(R.string.load_more)));
        }
        // With no rows at all, the list is hidden and the empty view shows the no-data text.
        if (this.items.isEmpty()) {
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.device_name)).setText(R.string.nodata);
        } else {
            this.listView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            // A new adapter is set on refresh or on the first fill. An append only notifies the
            // existing adapter, so the scroll position is kept.
            if (this.refresh || getAdapter(this) == null) {
                this.listView.setAdapter(new CListItemAdapter(this, this.activity, this.request, this.items));
            } else {
                getAdapter(this).notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches the current page off the main thread. Any exception becomes a null result, which the
     * posted code treats as a connection failure.
     */
    private final class LoadTask implements Runnable {
        public void run() {
            ListInfo info;
            try {
                info = ServerApi.loadListInfo(activity, request, page, PAGE_SIZE);
            } catch (Exception e) {
                info = null;
            }
            final ListInfo result = info;
            handler.post(new Runnable() {
                public void run() {
                    if (result != null) {
                        bind(result);
                    } else {
                        // Mirrors bind's failure handling: it clears loading, hides the indicator
                        // and footer, rolls back an appending page, then shows the
                        // connection-failed message.
                        loading = false;
                        activity.showLoading(false, "");
                        footerView.setVisibility(View.GONE);
                        if (!refresh && page > 1) {
                            page--;
                        }
                        showResult(CListView.this, activity, activity.getString(R.string.connectfailed));
                    }
                }
            });
        }
    }

    public static ArrayList getItems(CListView v) {
        return v.items;
    }

    public static ListView getListView(CListView v) {
        return v.listView;
    }

    public static ListRequest getRequest(CListView v) {
        return v.request;
    }

    /**
     * The cast assumes the row list's adapter is a BaseAdapter. Before the first bind sets one,
     * this returns null.
     */
    public static BaseAdapter getAdapter(CListView v) {
        return (BaseAdapter) v.listView.getAdapter();
    }

    public static View getEmptyView(CListView v) {
        return v.emptyView;
    }

    public static View getFooterView(CListView v) {
        return v.footerView;
    }

    /** The load, running from the moment it is handed out to its thread. */
    public static Runnable getLoadTask(CListView v) {
        // Sets loading as a side effect, so a caller must start the returned runnable; otherwise
        // loading stays true and nothing clears it.
        v.loading = true;
        return v.loadTask;
    }

    public static void setRefresh(CListView v, boolean refresh) {
        v.refresh = refresh;
    }

    public static boolean isLoading(CListView v) {
        return v.loading;
    }

    public static int getPage(CListView v) {
        return v.page;
    }

    public static void setPage(CListView v, int page) {
        v.page = page;
    }

    public static void nextPage(CListView v) {
        v.page++;
    }

    public static int getPageCount(CListView v) {
        return v.pageCount;
    }

    public static int getLastPosition(CListView v) {
        return v.lastPosition;
    }

    public static void setLastPosition(CListView v, int position) {
        v.lastPosition = position;
    }

    public static int getSelectedPosition(CListView v) {
        return v.selectedPosition;
    }

    public static void selectItem(CListView v, ActionItem item) {
        // indexOf matches by equals. An item not in the menu gives -1, and then every entry is
        // deselected.
        v.selectedPosition = v.menu.indexOf(item);
        for (int i = 0; i < v.menu.size(); i++) {
            ((ActionItem) v.menu.get(i)).selected = i == v.selectedPosition;
        }
    }

    /** Repaints the menu and loads the chosen category's rows from their first page. */
    public static void refresh(CListView v, BaseActivity activity) {
        ((BaseAdapter) v.menuView.getAdapter()).notifyDataSetChanged();
        // The chosen category's actionParam becomes the request category, itemId is cleared, and
        // page and refresh are reset, so the load replaces the rows from page 1.
        v.request.category = v.selectedPosition < 0 ? "" : ((ActionItem) v.menu.get(v.selectedPosition)).actionParam;
        v.request.itemId = "";
        v.page = 1;
        v.refresh = true;
        showLoading(v);
        new Thread(getLoadTask(v)).start();
    }

    public static void showLoading(CListView v) {
        v.activity.showLoading(true, "");
    }

    public static void showResult(CListView v, BaseActivity activity, String message) {
        ActionHandler.showMessage(activity, message, null);
    }
}
