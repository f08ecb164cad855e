/*
 * Click handler for order submission. With a receiver set, it shows the progress dialog and posts
 * CartPostRunnable to the cart view's UI handler. Without one, it shows a fixed prompt asking for
 * a shipping address.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopOrderCartView;

public final class SubmitOrderClickListener implements View.OnClickListener {
	final WeShopOrderCartView cartView;

	public SubmitOrderClickListener(WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}

	@Override
	public final void onClick(View view) {
		if (WeShopOrderCartView.getCartInfo(this.cartView).receiver != null) {
			WeShopOrderCartView.getProgressDialog(this.cartView).show();
			WeShopOrderCartView.getUiHandler(this.cartView).post(new CartPostRunnable(this));
		} else {
			WeShopOrderCartView.showMessage(this.cartView, WeShopOrderCartView.getHostActivity(this.cartView), "请填写收货地址！");
		}
	}
}
