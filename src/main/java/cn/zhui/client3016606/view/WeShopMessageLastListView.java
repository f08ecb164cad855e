/*
 * Lists recent messages ten at a time, loading each page on a worker thread and posting a
 * MessageListRefresher to the main thread when the server reports success. bind sets the row
 * click, wires the More button and loads page 1; the row click builds an ActionItem for the tapped
 * peer and passes it to ActionHandler. The worker stores the latest result and its page index, and
 * these drive loadMore. The rows shown live in messageItems, and the adapter is set from outside
 * through setAdapter.
 */
package cn.zhui.client3016606.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import java.util.ArrayList;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ServerApi;
import unnamed.ImageLoader;
import unnamed.MessageItem;
import unnamed.MessageListAdapter;
import unnamed.MessageListRefresher;
import unnamed.MessageResult;

/** Recent messages, paged; a row opens the conversation with that peer (type 266). */
public final class WeShopMessageLastListView extends LinearLayout {
    private BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The click handler indexes this list by row position, so it must stay in step with what the
     * adapter shows.
     */
    private final ArrayList messageItems = new ArrayList();
    private MessageResult loadResult;
    private MessageListAdapter adapter;
    private final ListView listView;
    private final View loadingView;
    /**
     * Taken from the pageIndex the server returns, not from the page number that was asked for.
     */
    private int pageIndex;

    public WeShopMessageLastListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.h_message_last, this);
        this.listView = (ListView) findViewById(R.id.h_ml_list);
        this.loadingView = findViewById(R.id.h_ml_loading);
    }

    public void bind(BaseActivity activity) {
        this.activity = activity;
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View row, int position, long id) {
                ActionItem item = new ActionItem();
                item.type = 266;
                item.keepHistory = true;
                // Example: a row whose peer is 42 gives the actionParam 'peer=42'.
                item.actionParam = "peer=" + ((MessageItem) messageItems.get(position)).peer;
                ActionHandler.handle(WeShopMessageLastListView.this.activity, item, null);
            }
        });
        findViewById(R.id.h_ml_more).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!loadMore()) {
                    Toast.makeText(getContext(), R.string.h_no_more, Toast.LENGTH_SHORT).show();
                }
            }
        });
        load(1);
    }

    /** Loads the next page; false when there is none. */
    public boolean loadMore() {
        // loadResult is null before the first successful load, so More does nothing until page 1
        // has arrived.
        if (this.loadResult == null || !this.loadResult.hasMore) {
            return false;
        }
        load(this.pageIndex + 1);
        return true;
    }

    private void load(final int page) {
        this.loadingView.setVisibility(VISIBLE);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Passes an empty string, a page size of 10 and the page number.
                    MessageResult result = ServerApi.fetchMessage(activity, "", 10, page);
                    // loadResult and pageIndex are written on this worker thread; the refresher
                    // posted next runs on the main thread.
                    if (result.status.success) {
                        loadResult = result;
                        pageIndex = result.pageIndex;
                        handler.post(new MessageListRefresher(WeShopMessageLastListView.this));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on an exception or a failed status: only the loading indicator is
                // hidden, and loadResult keeps the previous page.
                handler.post(new Runnable() {
                    public void run() {
                        loadingView.setVisibility(GONE);
                    }
                });
            }
        }).start();
    }

    public static View getLoadingView(WeShopMessageLastListView view) {
        return view.loadingView;
    }

    public static MessageResult getLoadResult(WeShopMessageLastListView view) {
        return view.loadResult;
    }

    public static ArrayList getMessageItems(WeShopMessageLastListView view) {
        return view.messageItems;
    }

    public static int getPageIndex(WeShopMessageLastListView view) {
        return view.pageIndex;
    }

    public static MessageListAdapter getAdapter(WeShopMessageLastListView view) {
        return view.adapter;
    }

    public static void setAdapter(WeShopMessageLastListView view, MessageListAdapter adapter) {
        view.adapter = adapter;
    }

    public static BaseActivity getActivity(WeShopMessageLastListView view) {
        return view.activity;
    }

    public static ImageLoader getImageLoader(WeShopMessageLastListView view) {
        return view.activity.imageLoader;
    }

    public static ListView getListView(WeShopMessageLastListView view) {
        return view.listView;
    }
}
