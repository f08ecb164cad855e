/*
 * Click handler that runs the cart's address action through ActionHandler, passing the cart view's
 * host activity and no callback.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopOrderCartView;

public final class CartClickListener implements View.OnClickListener
{
	private WeShopOrderCartView cartView;
	
	public CartClickListener(WeShopOrderCartView cartView)
	{
		this.cartView = cartView;
	}

	public final void onClick(View view)
	{
		ActionHandler.handle(WeShopOrderCartView.getHostActivity(this.cartView), WeShopOrderCartView.getCartInfo(this.cartView).addressAction, null);
	}
}
