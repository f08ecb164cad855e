/*
 * Passes a page of order data to the order view's bindPage, so callers can trigger binding without
 * holding the view themselves.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopMyOrderView;

public class OrderViewBinder
{

    public final WeShopMyOrderView orderView;

    public OrderViewBinder(WeShopMyOrderView view)
    {
        orderView = view;
    }

    public void showPage(OrderData page)
    {
        orderView.bindPage(page);
    }
}
