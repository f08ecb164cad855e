/*
 * Builds the order confirmation screen in code. setData clears the layout and adds, top to bottom:
 * a title line with the status, the total, the receiver block when there is one, one text row per
 * goods entry, and one button per offered action. Each button passes its own action to
 * ActionHandler together with the hosting activity.
 */
package cn.zhui.client3016606.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.OrderConfirmResult;
import unnamed.OrderGoods;

/** The order confirmation: the order, its receiver and goods, and the actions it offers (pay, ...). */
public final class WeShopOrderSubmitView extends LinearLayout {
    public WeShopOrderSubmitView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(final BaseActivity activity, OrderConfirmResult order) {
        // The method may be called again with a new order, and clearing first keeps the rows from
        // an earlier call from piling up under the new ones.
        removeAllViews();
        TextView title = new TextView(activity);
        title.setText(order.title + "  " + order.statusText);
        addView(title);
        TextView amount = new TextView(activity);
        amount.setText(activity.getString(R.string.cart_total) + " " + order.amount);
        addView(amount);
        // An order without a receiver skips this block instead of failing on its fields.
        if (order.receiver != null) {
            TextView receiver = new TextView(activity);
            receiver.setText(activity.getString(R.string.cart_receiver) + " " + order.receiver.name + "  " + order.receiver.mobile + "\n" + order.receiver.address);
            addView(receiver);
        }
        for (int i = 0; i < order.goods.size(); i++) {
            // goods and actions are raw lists, hence the casts; a row reads like "Tea x2  9.90".
            OrderGoods goods = (OrderGoods) order.goods.get(i);
            TextView row = new TextView(activity);
            row.setText(goods.name + " x" + goods.count + "  " + goods.price);
            addView(row);
        }
        for (int i = 0; i < order.actions.size(); i++) {
            // final so the anonymous listener can capture it, and each button keeps the action of
            // its own iteration.
            final ActionItem action = (ActionItem) order.actions.get(i);
            Button button = new Button(activity);
            button.setText(action.title);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ActionHandler.handle(activity, action, null);
                }
            });
            addView(button);
        }
    }
}
