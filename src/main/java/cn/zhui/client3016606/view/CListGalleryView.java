/*
 * Shows a paged server gallery in a horizontal Gallery strip, with a header line and an empty-list
 * message. init links the view to its hosting BaseActivity by installing a load callback. load
 * resets to page 1 and runs loadTask on a new thread behind the progress dialog. setData stores
 * each loaded page, and postUpdate queues a GalleryUpdateTask on the main-thread handler. The
 * items and files lists, the page number and the refresh and loading flags are state shared with
 * helper classes through the static accessors; nextPage appends a placeholder and notifies the
 * adapter.
 */
package cn.zhui.client3016606.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.GalleryData;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryLoadCallback;
import unnamed.GalleryLoadTask;
import unnamed.GalleryRefreshCallback;
import unnamed.GallerySelectionListener;
import unnamed.GalleryUpdateTask;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.PlaceholderFile;
import unnamed.PlaceholderItem;

import java.util.ArrayList;

/**
 * A server gallery: pictures in a sideways strip, paged as the last one is reached; a failed load
 * offers to retry or to close the screen.
 */
public final class CListGalleryView extends LinearLayout {
    /**
     * Uses the main looper, so updates posted from the loading thread run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private BaseActivity activity;
    private ActionItem actionItem;
    private final Gallery gallery;
    private final TextView headerView;
    private final TextView emptyView;
    private LoadingDialog progressDialog;
    /**
     * One Runnable instance is reused; each load starts a new Thread over it.
     */
    private final Runnable loadTask = new GalleryLoadTask(this);
    /**
     * nextPage adds its placeholder here when this list is non-empty, taking priority over files.
     */
    private final ArrayList items = new ArrayList();
    private final ArrayList files = new ArrayList();
    private GalleryData data;
    /**
     * Starts at 1, is reset to 1 by load and is raised by nextPage; setData treats page 1
     * specially.
     */
    private int page = 1;
    /**
     * True at construction and set again by every load.
     */
    private boolean refresh = true;
    private boolean loading;
    private boolean firstLoad = true;

    public CListGalleryView(Context context) {
        super(context);
        // Inflated with attachToRoot true, so the findViewById calls below find the layout's
        // children inside this view.
        LayoutInflater.from(context).inflate(R.layout.clist_gallery, this, true);
        this.gallery = (Gallery) findViewById(R.id.gallery_items);
        this.headerView = (TextView) findViewById(R.id.gallery_header);
        this.emptyView = (TextView) findViewById(R.id.gallery_empty);
        this.gallery.setOnItemClickListener(new GalleryItemClickListener(this));
    }

    /** Hands the screen's first load and its return to the gallery. */
    public void init(BaseActivity activity, ActionItem item) {
        // init must run before load, because load shows the progressDialog created here.
        this.activity = activity;
        this.actionItem = item;
        this.progressDialog = LoadingDialog.create(activity);
        activity.loadCallback = new GalleryLoadCallback(this);
    }

    /**
     * The dialog is shown before the thread starts, so it is already visible while the page loads.
     */
    public static void load(CListGalleryView g) {
        g.page = 1;
        g.refresh = true;
        g.progressDialog.show();
        new Thread(g.loadTask).start();
    }

    public void showError(BaseActivity activity, LoadResult result) {
        ActionHandler.showMessage(activity, result.message, result);
    }

    public void showEmpty(String header) {
        showHeader(this, header);
        // Needs data to have been set by setData. The empty message shows only when both
        // data.items and data.files are empty.
        boolean empty = this.data.items.isEmpty() && this.data.files.isEmpty();
        this.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty header hides the header line. The empty view is always hidden here, which is
     * why showEmpty calls this first and then decides the empty view's visibility.
     */
    public static void showHeader(CListGalleryView g, String header) {
        g.headerView.setText(header);
        g.headerView.setVisibility(header == null || header.length() == 0 ? View.GONE : View.VISIBLE);
        g.emptyView.setVisibility(View.GONE);
    }

    public static void postUpdate(CListGalleryView g) {
        g.handler.post(new GalleryUpdateTask(g));
    }

    public static BaseActivity getActivity(CListGalleryView g) {
        return g.activity;
    }

    public static LoadingDialog getProgressDialog(CListGalleryView g) {
        return g.progressDialog;
    }

    public static Runnable getLoadTask(CListGalleryView g) {
        return g.loadTask;
    }

    public static ArrayList getItems(CListGalleryView g) {
        return g.items;
    }

    public static ArrayList getFiles(CListGalleryView g) {
        return g.files;
    }

    public static Gallery getGallery(CListGalleryView g) {
        return g.gallery;
    }

    public static GalleryData getData(CListGalleryView g) {
        return g.data;
    }

    /** Keeps a loaded page; the first page also sets when the next one is due. */
    public static void setData(final CListGalleryView g, final GalleryData data) {
        g.data = data;
        // Only a successful first page installs the selection listener and the resume callback;
        // later pages replace data alone. The work is posted so it runs on the UI thread whichever
        // thread calls setData.
        if (g.page == 1 && data.status.success) {
            g.handler.post(new Runnable() {
                public void run() {
                    g.gallery.setOnItemSelectedListener(new GallerySelectionListener(g, data));
                    g.activity.resumeCallback = new GalleryRefreshCallback(g);
                }
            });
        }
    }

    public static String getSource(CListGalleryView g) {
        // Reads the action item passed to init, so init must come first.
        return g.actionItem.actionParam;
    }

    public static String getParams(CListGalleryView g) {
        // Always returns an empty string.
        return "";
    }

    public static int getPage(CListGalleryView g) {
        return g.page;
    }

    /** Moves to the next page; a placeholder stands at the end until it comes. */
    public static void nextPage(CListGalleryView g) {
        // The page number rises before the placeholder is added. When both lists are empty, no
        // placeholder is added.
        g.page++;
        if (!g.items.isEmpty()) {
            g.items.add(new PlaceholderItem());
        } else if (!g.files.isEmpty()) {
            g.files.add(new PlaceholderFile());
        }
        // A null adapter, or one that is not a BaseAdapter, is left without notification.
        if (g.gallery.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) g.gallery.getAdapter()).notifyDataSetChanged();
        }
    }

    public static int getPageCount(CListGalleryView g) {
        // Needs data to have been set.
        return g.data.paging.pageCount;
    }

    public static boolean isLoading(CListGalleryView g) {
        return g.loading;
    }

    public static void setLoading(CListGalleryView g, boolean loading) {
        g.loading = loading;
    }

    public static boolean isRefresh(CListGalleryView g) {
        return g.refresh;
    }

    public static void setRefresh(CListGalleryView g, boolean refresh) {
        g.refresh = refresh;
    }

    public static void setFirstLoad(CListGalleryView g, boolean firstLoad) {
        g.firstLoad = firstLoad;
    }
}
