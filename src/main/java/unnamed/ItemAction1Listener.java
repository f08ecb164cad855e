/*
 * Click handler that hands the row's first ActionItem to ActionHandler.handle, with the order
 * view's callback.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopMyOrderView;

/** The first action of an order row, run at once; the list reloads when it comes back. */
final class ItemAction1Listener implements View.OnClickListener {
    private OrderListAdapter adapter;
    private OrderSummary order;

    ItemAction1Listener(OrderListAdapter adapter, OrderSummary order) {
        this.adapter = adapter;
        this.order = order;
    }

    public final void onClick(View view) {
        // The order must hold at least one action, or get(0) throws.
        ActionHandler.handle(this.adapter.activity, (ActionItem) this.order.actions.get(0), WeShopMyOrderView.getActionCallback(this.adapter.orderView), null, null);
    }
}
