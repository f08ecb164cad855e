/*
 * Loads a shop's detail on a worker thread and shows it on the main thread. reload shows a
 * progress dialog and starts run, which always posts show with either the result or the
 * exception's message. show reports failures through ActionHandler. Otherwise it stores the
 * result, loads the picture, sets the name and title, and rebuilds the rows. The static accessors
 * give outside code the activity and the last stored detail.
 */
package cn.zhui.client3016606.view;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ServerApi;
import unnamed.DetailClickListener;
import unnamed.DetailEntry;
import unnamed.DisplayUtils;
import unnamed.LoadCallback;
import unnamed.LoadResult;
import unnamed.WeShopDetailResult;

/** A shop's detail: picture, name and rows; the third row links to the full detail. */
public final class WeShopDetailPageView extends FrameLayout implements Runnable, LoadCallback {
    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressDialog progressDialog;
    private WeShopDetailResult detail;

    public WeShopDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        inflate(activity, R.layout.weshop_detail, this);
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setMessage(activity.getString(R.string.cart_wait));
        activity.loadCallback = this;
    }

    public void reload() {
        this.progressDialog.show();
        new Thread(this).start();
    }

    public void run() {
        // Both start null and the catch fills error; both always reach show, so the dialog is
        // dismissed on every path.
        WeShopDetailResult result = null;
        String error = null;
        try {
            result = ServerApi.loadShopDetail(this.activity, this.item);
        } catch (Exception e) {
            error = String.valueOf(e.getMessage());
        }
        final WeShopDetailResult loaded = result;
        final String message = error;
        this.handler.post(new Runnable() {
            public void run() {
                show(loaded, message);
            }
        });
    }

    void show(WeShopDetailResult result, String error) {
        this.progressDialog.dismiss();
        if (result == null || !result.result.success) {
            // A null result gets an empty LoadResult carrying the caught message; an unsuccessful
            // one passes its own status and message.
            LoadResult status = result == null ? new LoadResult() : result.result;
            ActionHandler.showMessage(this.activity, result == null ? error : status.message, status);
            return;
        }
        // Stored only on success, so getDetail returns null until a load succeeds, and it keeps
        // the last good detail after a failed reload.
        this.detail = result;
        int size = DisplayUtils.dipToPx(this.activity, 96f);
        this.activity.imageLoader.load(this.activity, ServerApi.getImageUrl(this.activity, result.imageUrl, size, size),
                (ImageView) findViewById(R.id.sd_image), this.activity.defaultImage, size, size, null, 0);
        ((TextView) findViewById(R.id.sd_name)).setText(result.name);
        this.activity.updateTitle(result.name, null);
        LinearLayout rows = (LinearLayout) findViewById(R.id.sd_entries);
        rows.removeAllViews();
        for (int i = 0; i < result.entries.size(); i++) {
            DetailEntry entry = (DetailEntry) result.entries.get(i);
            TextView row = new TextView(this.activity);
            // The padding is in raw pixels, not dp.
            row.setPadding(16, 16, 16, 16);
            row.setText(entry.title + "  " + entry.text);
            // Only the row at index 2 becomes clickable, and only when it has a link. With fewer
            // than three entries no row is clickable, and links on other rows are ignored.
            if (i == 2 && entry.link != null) {
                row.setOnClickListener(new DetailClickListener(this));
            }
            rows.addView(row);
        }
    }

    public static BaseActivity getActivity(WeShopDetailPageView view) {
        return view.activity;
    }

    public static WeShopDetailResult getDetail(WeShopDetailPageView view) {
        return view.detail;
    }
}
