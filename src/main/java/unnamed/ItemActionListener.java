/*
 * Click handler that asks for confirmation before running the row's second action, titling the
 * dialog with that action's title.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3016606.R;

/** The second action of an order row: asks first, then runs it (ActionLinkClickListener). */
final class ItemActionListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final OrderSummary order;

    ItemActionListener(OrderListAdapter adapter, OrderSummary order) {
        this.adapter = adapter;
        this.order = order;
    }

    public final void onClick(View view) {
        // actions must hold at least two items. OK passes this listener itself to
        // ActionLinkClickListener; Cancel passes the order view to DismissDialogClickListener2.
        new AlertDialog.Builder(this.adapter.activity).setIcon(R.drawable.info_icon)
                .setTitle(((ActionItem) this.order.actions.get(1)).title).setMessage(R.string.order_confirm_action)
                .setPositiveButton(R.string.ok, new ActionLinkClickListener(this))
                .setNegativeButton(R.string.cancel, new DismissDialogClickListener2(this.adapter.orderView)).show();
    }
}
