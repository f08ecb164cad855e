/*
 * Shows a friends' feed in a ListView backed by one shared list, which loader threads fill. bind
 * must run first: it creates the adapter, wires the header tap, the More button and a pull-down
 * gesture, and then starts the first refresh. A refreshing flag drops further refreshes while one
 * runs, and only finishRefresh clears it. The page number, the page count and the finished flag
 * sit in fields that outside code reads and writes through the static accessors.
 */
package cn.zhui.client3016606.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicLoader;
import unnamed.FriendDynamicPageLoader;
import unnamed.RefreshDynamicRunnable;

/** The friends' feed: rows of each kind, pull down (or tap the header) to refresh, "More" to page. */
public final class WeShopFriendDynamicView extends LinearLayout {
    /** finished = the last page is shown. */
    public static final class LoadState {
        public boolean finished;
    }

    private BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoadState loadState = new LoadState();
    private final ArrayList dynamics = new ArrayList();
    private FriendDynamicAdapter adapter;
    private ListView listView;
    private TextView header;
    private int currentPage = 1;
    private int pageCount = 1;
    private boolean refreshing;
    /**
     * Y of the touch-down, or -1 when the press did not start with the first row at the top; -1
     * disables pull-to-refresh for that gesture.
     */
    private float downY = -1;

    public WeShopFriendDynamicView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.h_friend_dynamic, this);
        this.listView = (ListView) findViewById(R.id.h_fd_list);
        this.header = (TextView) findViewById(R.id.h_fd_header);
    }

    public void bind(BaseActivity activity) {
        this.activity = activity;
        this.adapter = new FriendDynamicAdapter(this, activity, this.dynamics);
        this.listView.setAdapter(this.adapter);
        this.header.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                refresh();
            }
        });
        findViewById(R.id.h_fd_more).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!loadMore()) {
                    Toast.makeText(getContext(), R.string.h_no_more, Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.listView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Example: down at y=40 with row 0 on top, then up at y=160; 160-40=120 is
                    // more than 100, so refresh runs. A press lower in the list stores -1, and its
                    // up is ignored.
                    downY = listView.getFirstVisiblePosition() == 0 ? event.getY() : -1;
                } else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0 && event.getY() - downY > 100) {
                    refresh();
                }
                // Returning false leaves the event to the ListView, so scrolling and taps still
                // work.
                return false;
            }
        });
        refresh();
    }

    /** Reloads page 1 (the loader shows it after a short delay). */
    public void refresh() {
        // Drops a refresh while one is running, so a header tap and a pull at the same time start
        // only one loader.
        if (this.refreshing) {
            return;
        }
        this.refreshing = true;
        this.header.setText(R.string.h_refreshing);
        // The loader runs on its own thread; widget changes have to return to the main thread,
        // which the handler field is bound to.
        new Thread(new FriendDynamicLoader(this)).start();
    }

    /** Appends the next page; false when the last page is shown. */
    public boolean loadMore() {
        // On the last page nothing is fetched; a RefreshDynamicRunnable is posted to the main
        // thread and the caller shows the no-more toast.
        if (this.loadState.finished) {
            this.handler.post(new RefreshDynamicRunnable(this));
            return false;
        }
        this.refreshing = true;
        this.header.setText(R.string.h_refreshing);
        // The page is advanced before the thread starts, so the new value is already stored when
        // the thread runs.
        this.currentPage++;
        new Thread(new FriendDynamicPageLoader(this)).start();
        return true;
    }

    public static boolean isRefreshing(WeShopFriendDynamicView view) {
        return view.refreshing;
    }

    public static BaseActivity getActivity(WeShopFriendDynamicView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopFriendDynamicView view) {
        return view.handler;
    }

    public static LoadState getLoadState(WeShopFriendDynamicView view) {
        return view.loadState;
    }

    public static int getCurrentPage(WeShopFriendDynamicView view) {
        return view.currentPage;
    }

    public static void setCurrentPage(WeShopFriendDynamicView view, int page) {
        view.currentPage = page;
    }

    public static int getPageCount(WeShopFriendDynamicView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopFriendDynamicView view, int count) {
        view.pageCount = count;
    }

    public static ArrayList getDynamics(WeShopFriendDynamicView view) {
        return view.dynamics;
    }

    public static void addDynamics(WeShopFriendDynamicView view, List dynamics) {
        view.dynamics.addAll(dynamics);
    }

    public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView view) {
        return view.adapter;
    }

    /** Ends the pull-to-refresh or load-more state. */
    public static void finishRefresh(WeShopFriendDynamicView view) {
        // Pairs with refresh and loadMore; until this runs, every further refresh is ignored.
        view.refreshing = false;
        view.header.setText(R.string.h_pull_refresh);
    }
}
