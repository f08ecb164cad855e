/*
 * Holds the cart-order page so that code choosing an address can reach that page.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopOrderCartView;

/** The order-from-cart page whose receiver a chosen address replaces. */
public final class ReceiverInfoHolder {
    final WeShopOrderCartView view;

    public ReceiverInfoHolder(WeShopOrderCartView view) {
        this.view = view;
    }
}
