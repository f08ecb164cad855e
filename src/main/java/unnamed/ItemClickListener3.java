/*
 * Click handler that builds a one-off ActionItem for the order and runs it through ActionHandler
 * with the order view's callback.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopMyOrderView;

/** An order row opens the order's confirmation page; the list reloads when it comes back. */
final class ItemClickListener3 implements View.OnClickListener {
    private OrderListAdapter adapter;
    private OrderSummary order;

    ItemClickListener3(OrderListAdapter adapter, OrderSummary order) {
        this.adapter = adapter;
        this.order = order;
    }

    public final void onClick(View view) {
        ActionItem item = new ActionItem();
        // A fixed type code; actionParam then carries the order id, e.g. id 42 gives "?OID=42".
        item.type = 2506;
        item.title = this.order.title;
        item.actionParam = "?OID=" + this.order.id;
        ActionHandler.handle(this.adapter.activity, item, WeShopMyOrderView.getActionCallback(this.adapter.orderView), null, null);
    }
}
