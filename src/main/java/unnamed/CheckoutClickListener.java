/*
 * Starts checkout from the cart view. It shows the progress dialog, then opens the address screen
 * when the cart has no address, or loads receiver info on a background thread otherwise.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.view.WeShopOrderCartView;

public final class CheckoutClickListener implements View.OnClickListener {
	final WeShopOrderCartView cartView;

	public CheckoutClickListener(WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}

	@Override
	public final void onClick(View view)
	{
		WeShopOrderCartView.getProgressDialog(this.cartView).show();

		// With no address, a BaseActivity is started for result with a type-211 action and
		// first-entry flags. The dialog is dismissed here because no load follows.
		if (!WeShopOrderCartView.getCartInfo(this.cartView).hasAddress) {
			Intent intent = new Intent(WeShopOrderCartView.getHostActivity(this.cartView), BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);

			ActionItem action = new ActionItem();
			action.type = 211;

			intent.putExtra("ActionItem", action);

			WeShopOrderCartView.getHostActivity(this.cartView).startActivityForResult(intent, 60234);
			WeShopOrderCartView.getProgressDialog(this.cartView).dismiss();
		}
		else {
			new Thread(new ReceiverInfoLoadTask(this)).start();
		}
	}
}
