/*
 * Click handler for one row of the receiver address list: it opens a BaseActivity for a result
 * with request code 60234, passing the address at the stored position and an action item of type
 * 200004.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressClickListener implements View.OnClickListener {

	private ReceiverAddressHost owner;
	private int position;
	
	ReceiverAddressClickListener (ReceiverAddressHost owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	@Override
	public final void onClick(View v) {
		// The progress dialog is shown before the launch and dismissed right after
		// startActivityForResult returns, without waiting for the opened screen.
		WeShopReceiverAddressMgtView.getProgressDialog(owner.view).show();
		Intent intent = new Intent(owner.activity, BaseActivity.class);
		// position must be a valid index into addresses; the entry is cast to Serializable to go
		// in as an extra.
		intent.putExtra("ReceiverInfo", (Serializable) WeShopReceiverAddressMgtView.getReceiverInfo(owner.view).addresses.get(position));
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200004;
		intent.putExtra("ActionItem", actionItem);
		owner.activity.startActivityForResult(intent, 60234);
		WeShopReceiverAddressMgtView.getProgressDialog(owner.view).dismiss();
	}

}
