/*
 * Rebuilds a vertical list of the cart from a CartListResult: a hidden count view, one text row
 * per goods line, then the total and a checkout button when there are goods. setData also starts a
 * count task on the hidden view. It installs a resume callback that refetches the cart on a
 * background thread and calls setData again on the UI thread.
 */
package cn.zhui.client3016606.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionItem;
import unnamed.ServerApi;
import unnamed.CartCountTask;
import unnamed.CartListResult;
import unnamed.OrderGoods;
import unnamed.RefreshCallback;

/** The cart: its goods, the total, the item count and the way to checkout. */
public final class WeShopCartView extends LinearLayout {
    TextView countView;

    public WeShopCartView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(final BaseActivity activity, final CartListResult cart) {
        removeAllViews();
        this.countView = new TextView(activity);
        // Kept hidden and given a fixed id; CartCountTask receives it to fill in.
        this.countView.setId(R.id.cart_count);
        this.countView.setVisibility(View.GONE);
        addView(this.countView);
        if (cart.goods.size() == 0) {
            TextView empty = new TextView(activity);
            empty.setText(R.string.cart_empty);
            addView(empty);
        }
        for (int i = 0; i < cart.goods.size(); i++) {
            OrderGoods goods = (OrderGoods) cart.goods.get(i);
            TextView row = new TextView(activity);
            // Example: name Tea, count 2 and price 9.5 give "Tea x2  9.5".
            row.setText(goods.name + " x" + goods.count + "  " + goods.price);
            addView(row);
        }
        if (cart.goods.size() > 0) {
            TextView total = new TextView(activity);
            total.setText(activity.getString(R.string.cart_total) + " " + cart.total);
            addView(total);
            Button checkout = new Button(activity);
            checkout.setId(R.id.cart_checkout);
            checkout.setText(R.string.cart_checkout);
            checkout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Starts another BaseActivity with the cart and a new action item of type
                    // 2501, and waits for a result under request code 60234.
                    Intent intent = new Intent(activity, BaseActivity.class);
                    ActionItem item = new ActionItem();
                    item.type = 2501;
                    intent.putExtra("CartInfo", cart);
                    intent.putExtra("ActionItem", item);
                    activity.startActivityForResult(intent, 60234);
                }
            });
            addView(checkout);
        }
        new CartCountTask(activity, this.countView, null).execute();
        // Each setData installs a fresh callback with shown set to false. The first refresh after
        // any rebuild, including one caused by reload, is therefore skipped, and the next one
        // refetches.
        activity.resumeCallback = new RefreshCallback() {
            private boolean shown;

            public void refresh() {
                // Back from checkout the cart may have been ordered: show it afresh.
                if (this.shown) {
                    reload(activity);
                }
                this.shown = true;
            }
        };
    }

    private void reload(final BaseActivity activity) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    final CartListResult cart = ServerApi.getShopCart(activity);
                    // This is the view's own post, which runs the block on the UI thread.
                    post(new Runnable() {
                        public void run() {
                            // Only a successful answer replaces the list; on failure or an
                            // exception the old rows stay.
                            if (cart.status.success) {
                                setData(activity, cart);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
