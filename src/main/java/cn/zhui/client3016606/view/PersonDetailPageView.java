/*
 * Loads a person's detail off the main thread and fills the inflated layout on it. reload shows a
 * progress dialog and starts this view's run on a new thread. run fetches through ServerApi and
 * posts show back through a main-looper handler, so every view change happens on the UI thread.
 * show either fills avatar, name, gender, texts and action buttons, or passes an unsuccessful
 * result to showLoadResult, which shows a message or a choice dialog.
 */
package cn.zhui.client3016606.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ServerApi;
import unnamed.DisplayUtils;
import unnamed.LoadCallback;
import unnamed.LoadResult;
import unnamed.PersonDetailChoiceListener;
import unnamed.PersonDetailResult;

/** A person's detail; when the server names several people, the user chooses one. */
public final class PersonDetailPageView extends FrameLayout implements Runnable, LoadCallback, View.OnClickListener {
    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressDialog progressDialog;

    public PersonDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        inflate(activity, R.layout.person_detail, this);
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setMessage(activity.getString(R.string.cart_wait));
        // Registers as the activity's load callback; nothing is fetched until reload is called.
        activity.loadCallback = this;
    }

    public void reload() {
        // The dialog is shown on the caller's thread and dismissed by show on the main thread,
        // whatever the outcome.
        this.progressDialog.show();
        new Thread(this).start();
    }

    public void run() {
        try {
            final PersonDetailResult result = ServerApi.loadPersonDetail(this.activity, this.item);
            this.handler.post(new Runnable() {
                public void run() {
                    show(result);
                }
            });
        } catch (final Exception e) {
            this.handler.post(new Runnable() {
                public void run() {
                    LoadResult failed = new LoadResult();
                    failed.message = String.valueOf(e.getMessage());
                    show(null);
                    ActionHandler.showMessage(activity, failed.message, failed);
                }
            });
        }
    }

    void show(PersonDetailResult result) {
        this.progressDialog.dismiss();
        // A null result means the load threw, and run has already reported the error.
        if (result == null) {
            return;
        }
        if (!result.result.success) {
            showLoadResult(result.result);
            return;
        }
        // 64 dp converted to pixels, used both for the size requested from the server and for the
        // loader's target size.
        int size = DisplayUtils.dipToPx(this.activity, 64f);
        this.activity.imageLoader.load(this.activity, ServerApi.getImageUrl(this.activity, result.avatarUrl, size, size),
                (ImageView) findViewById(R.id.pd_avatar), this.activity.defaultImage, size, size, null, 0);
        ((TextView) findViewById(R.id.pd_name)).setText(result.name);
        ((ImageView) findViewById(R.id.pd_gender)).setImageResource(result.female ? R.drawable.ic_default_girl : R.drawable.ic_default_boy);
        ((TextView) findViewById(R.id.pd_info)).setText(result.info);
        ((TextView) findViewById(R.id.pd_detail)).setText(result.detail);
        this.activity.updateTitle(result.name, null);
        LinearLayout actions = (LinearLayout) findViewById(R.id.pd_actions);
        // Clearing first stops a second load from stacking new buttons beside the old ones.
        actions.removeAllViews();
        for (int i = 0; i < result.actions.size(); i++) {
            Button button = new Button(this.activity);
            button.setText(((ActionItem) result.actions.get(i)).title);
            // The tag carries the ActionItem, so the shared onClick knows which action to run.
            button.setTag(result.actions.get(i));
            button.setOnClickListener(this);
            actions.addView(button);
        }
    }

    /** The server's choices of where to go, plus reload; or its message. */
    void showLoadResult(LoadResult result) {
        // With no items there is nothing to choose from, so only the message is shown.
        if (result.items.size() == 0) {
            ActionHandler.showMessage(this.activity, result.message, result);
            return;
        }
        CharSequence[] labels = CommodityDetailPageView.choiceLabels(this.activity, result);
        // An empty title falls back to the message as the dialog title.
        new AlertDialog.Builder(this.activity).setTitle(result.title.length() > 0 ? result.title : result.message)
                .setItems(labels, new PersonDetailChoiceListener(this, result, this.activity, labels)).show();
    }

    public void onClick(View v) {
        ActionHandler.handle(this.activity, (ActionItem) v.getTag(), null);
    }

    /**
     * Returns the view itself, since it is its own Runnable.
     */
    public static Runnable getLoadRunnable(PersonDetailPageView view) {
        return view;
    }
}
