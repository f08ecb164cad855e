/*
 * Builds the order-finished screen in setData, not from a layout: an outcome line, a home button,
 * an orders button and, when the seller uid is positive, a message button. Each button gets a
 * listener object built with this view. Once the widgets exist, it reports a step to its
 * OnStepListener and then calls onFinish on its OnFinishListener, so both callbacks always run
 * after the screen is built.
 */
package cn.zhui.client3016606.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.FilterClickListener;
import unnamed.FinishActionListener;
import unnamed.FinishResultListener;
import unnamed.HomeClickListener;
import unnamed.MessageClickListener;
import unnamed.OnFinishListener;
import unnamed.OnStepListener;

/** The order-finished screen: paid or not, and the way home, to my orders or to the seller. */
public final class WeShopFinishView extends LinearLayout {
    private BaseActivity activity;
    private OnFinishListener finishListener;
    private OnStepListener stepListener;

    public WeShopFinishView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Call once after construction, because each call appends a further set of views and nothing
     * is removed first. A toUid of zero or below leaves out the message button.
     */
    public void setData(BaseActivity activity, boolean paid, long toUid) {
        this.activity = activity;
        this.finishListener = new FinishActionListener(this);
        this.stepListener = new FinishResultListener(this);
        TextView outcome = new TextView(activity);
        outcome.setId(R.id.finish_outcome);
        outcome.setText(paid ? R.string.finish_paid : R.string.finish_unpaid);
        addView(outcome);
        addView(button(R.id.finish_home, R.string.finish_home));
        // The lookup comes after addView, since findViewById only finds the button once it is a
        // child of this layout.
        findViewById(R.id.finish_home).setOnClickListener(new HomeClickListener(this));
        addView(button(R.id.finish_orders, R.string.finish_orders));
        findViewById(R.id.finish_orders).setOnClickListener(new FilterClickListener(this));
        if (toUid > 0) {
            addView(button(R.id.finish_message, R.string.finish_message));
            findViewById(R.id.finish_message).setOnClickListener(new MessageClickListener(this, toUid));
        }
        // Step 4 is a paid order; either way the caller is told to refresh.
        this.stepListener.onStep(paid ? 4 : 3);
        // onFinish always runs after the step is reported; for example, paid=false reports step 3
        // and then finishes.
        this.finishListener.onFinish();
    }

    /**
     * Uses the stored activity as its context, so it works only after setData has set that field.
     */
    private Button button(int id, int text) {
        Button button = new Button(this.activity);
        button.setId(id);
        button.setText(text);
        return button;
    }

    public static BaseActivity getActivity(WeShopFinishView view) {
        return view.activity;
    }
}
