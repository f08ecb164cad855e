/*
 * Checkout job run on a background thread. It loads receiver information from the server and
 * starts a BaseActivity for a result with request code 60234, which ReceiverInfoResultListener
 * checks. The info and an action item of type 210 go along as extras. The cart view's progress
 * dialog is dismissed after the start, or when loading throws, in which case no screen opens.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.view.WeShopOrderCartView;

final class ReceiverInfoLoadTask implements Runnable
{
	private CheckoutClickListener listener;

	ReceiverInfoLoadTask(CheckoutClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		try
		{
			ReceiverInfoResult receiverInfo = ServerApi.loadReceiverInfo(WeShopOrderCartView.getHostActivity(listener.cartView));
            Intent intent = new Intent(WeShopOrderCartView.getHostActivity(listener.cartView),BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.type = 210;
            intent.putExtra("ReceiverInfo", receiverInfo);
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.getHostActivity(listener.cartView).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getProgressDialog(listener.cartView).dismiss();
        } 
		catch (Exception ex) 
		{	           
			ex.printStackTrace();
			WeShopOrderCartView.getProgressDialog(listener.cartView).dismiss();
		}
	}
}
