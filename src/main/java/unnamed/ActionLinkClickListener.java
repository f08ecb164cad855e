/*
 * Confirms an order's second action from a dialog button. Missing itemid and OID keys are appended
 * to that action's parameters from the first goods entry, and a missing toUID key to the first
 * action's parameters. The second action is then marked confirmed and run through ActionHandler
 * with the order view's action callback.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.view.WeShopMyOrderView;

final class ActionLinkClickListener
		implements DialogInterface.OnClickListener
{
	ActionLinkClickListener(ItemActionListener listener)
	{
		this.listener = listener;
	}

	private ItemActionListener listener;
	public final void onClick(DialogInterface dialog, int which)
	{
		// The parameter strings are changed in place, so each indexOf check keeps a repeat click
		// from appending the same key a second time.
		if (((ActionItem)this.listener.order.actions.get(1)).actionParam.indexOf("itemid") < 0)
		{
			ActionItem action = (ActionItem)this.listener.order.actions.get(1);
			action.actionParam += "&itemid=" + ((OrderGoods)this.listener.order.goods.get(0)).itemId;
		}
		if (((ActionItem)this.listener.order.actions.get(1)).actionParam.indexOf("OID") < 0)
		{
			ActionItem action = (ActionItem)this.listener.order.actions.get(1);
			action.actionParam += "&OID=" + ((OrderGoods)this.listener.order.goods.get(0)).orderId;
		}
		if (((ActionItem)this.listener.order.actions.get(0)).actionParam.indexOf("toUID") < 0)
		{
			ActionItem action = (ActionItem)this.listener.order.actions.get(0);
			action.actionParam += "&toUID=" + this.listener.order.toUid;
		}
		((ActionItem)this.listener.order.actions.get(1)).confirmed = true;
		ActionHandler.handle(this.listener.adapter.activity, (ActionItem)this.listener.order.actions.get(1), WeShopMyOrderView.getActionCallback(this.listener.adapter.orderView), null, null);
	}
}
