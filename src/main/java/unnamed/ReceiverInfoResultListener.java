/*
 * Shows the receiver chosen on the receiver-info screen in the cart view. It reveals the receiver
 * and address texts, hides the address hint, fills both texts from the returned ReceiverInfo and
 * stores its id. When that id differs from the cart's address id, it records the new id and starts
 * ReceiverChangeTask on a new thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopOrderCartView;

public final class ReceiverInfoResultListener implements ActivityResultListener
{	
	final WeShopOrderCartView view;
	final ReceiverInfoHolder holder;
	
	public ReceiverInfoResultListener(WeShopOrderCartView view, ReceiverInfoHolder holder)
	{
		this.view = view;
		this.holder = holder;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Only request code 60234 with result code 10002 or 10003 is handled; other results, or a
		// result without a ReceiverInfo extra, leave the view unchanged.
		if(requestCode == 60234 && (resultCode == 10002 || resultCode == 10003))
		{
			ReceiverInfo receiverInfo = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
			if(receiverInfo != null)
			{
				WeShopOrderCartView.getReceiverText(view).setVisibility(View.VISIBLE);
				WeShopOrderCartView.getAddressText(view).setVisibility(View.VISIBLE);
				WeShopOrderCartView.getAddressHint(view).setVisibility(View.GONE);
		        String receiverPrefix = WeShopOrderCartView.getHostActivity(view).getResources().getString(R.string.cart_receiver);
		        // The mobile number is preferred over the phone; when both are empty, the receiver
		        // text keeps its previous value.
		        if(!receiverInfo.mobile.equals(""))
		        	WeShopOrderCartView.getReceiverText(view).setText(receiverPrefix+" "+receiverInfo.name+"  "+receiverInfo.mobile);
		        else if(!receiverInfo.phone.equals(""))
		        	WeShopOrderCartView.getReceiverText(view).setText(receiverPrefix+" "+receiverInfo.name+"  "+receiverInfo.phone);
		        WeShopOrderCartView.getAddressText(view).setText(receiverInfo.address);
		        WeShopOrderCartView.setReceiverId(view, receiverInfo.id);
				if(WeShopOrderCartView.getAddressId(view) != receiverInfo.id)
				{
					WeShopOrderCartView.setAddressId(view, receiverInfo.id);
					new Thread(new ReceiverChangeTask(this, receiverInfo)).start();
				}
			}
		}
	}	
}
