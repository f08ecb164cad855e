/*
 * Shows a server menu as a three-column grid. init shows the activity's loading indicator and
 * fetches the grid on a new thread. The result, or null if the fetch threw, is posted to the
 * main-thread handler and passed to bind. bind hides the indicator and reports failures; on
 * success it sets the title, appends the menu to cells and installs an adapter that builds each
 * cell and passes it to the GridHolder. Static helpers store and run a selected action.
 */
package cn.zhui.client3016606.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.component.MyGridImageTextItem;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ServerApi;
import unnamed.DisplayUtils;
import unnamed.GridHolder;
import unnamed.ListInfo;

import java.util.ArrayList;

/** A server grid: cells with an icon and a title, each opening its action. */
public final class CListGridView extends LinearLayout {
    private BaseActivity activity;
    private final GridView gridView;
    /**
     * Raw list that backs the adapter; bind appends to it.
     */
    private final ArrayList cells = new ArrayList();
    /**
     * Built with this view; the adapter passes every built cell and its ActionItem to holder.bind.
     */
    private final GridHolder holder = new GridHolder(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ActionItem selectedAction;

    public CListGridView(Context context) {
        super(context);
        this.gridView = new GridView(context);
        this.gridView.setNumColumns(3);
        addView(this.gridView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(BaseActivity activity, final ActionItem item) {
        this.activity = activity;
        activity.showLoading(true, "");
        new Thread(new Runnable() {
            public void run() {
                ListInfo info;
                try {
                    // An exception becomes null, which bind reports with the connectfailed string.
                    info = ServerApi.loadGrid(CListGridView.this.activity, item.actionParam);
                } catch (Exception e) {
                    info = null;
                }
                final ListInfo result = info;
                handler.post(new Runnable() {
                    public void run() {
                        bind(result);
                    }
                });
            }
        }).start();
    }

    private void bind(ListInfo info) {
        this.activity.showLoading(false, "");
        // Null reports connectfailed with a null status; an unsuccessful result reports the
        // server's message and status.
        if (info == null || !info.status.success) {
            ActionHandler.showMessage(this.activity, info == null ? this.activity.getString(R.string.connectfailed) : info.status.message,
                    info == null ? null : info.status);
            return;
        }
        // An empty title leaves the activity's current title unchanged.
        if (info.title.length() > 0) {
            this.activity.updateTitle(info.title, null);
        }
        this.cells.addAll(info.menu);
        this.gridView.setAdapter(new BaseAdapter() {
            public int getCount() {
                return cells.size();
            }

            public Object getItem(int position) {
                return cells.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ActionItem cell = (ActionItem) cells.get(position);
                // A new cell view is built for every position; convertView is not reused.
                MyGridImageTextItem view = new MyGridImageTextItem(activity);
                view.textView.setText(cell.title);
                // The icon is requested at 48 dp, converted to pixels, for both width and height,
                // and is loaded only when iconUrl is non-empty.
                int size = DisplayUtils.dipToPx(activity, 48);
                if (cell.iconUrl.length() > 0) {
                    activity.imageLoader.load(activity, ServerApi.getImageUrl(activity, cell.iconUrl, size, size), view.imageView,
                            activity.defaultImage, size, size, null, 0);
                }
                holder.bind(view, cell);
                return view;
            }
        });
    }

    public static void setSelectedAction(CListGridView v, ActionItem item) {
        v.selectedAction = item;
    }

    /**
     * Does nothing until an action has been selected.
     */
    public static void runSelectedAction(CListGridView v) {
        if (v.selectedAction != null) {
            ActionHandler.handle(v.activity, v.selectedAction, null);
        }
    }
}
