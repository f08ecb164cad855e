/*
 * Fetches the next page of "my orders" for WeShopMyOrderView. It builds the list URL from the
 * view's request and page index, then parses the answer into OrderData. A successful page goes to
 * OrderViewBinder; a failed page is stored on the view, and a refresh is posted. Any exception
 * posts an error toast instead. Each failure path clears the view's loading flag.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopMyOrderView;

/** Loads the next page of my orders off the UI thread and hands it to the page. */
public final class OrderViewHost implements Runnable {
    final WeShopMyOrderView orderView;

    public OrderViewHost(WeShopMyOrderView orderView) {
        this.orderView = orderView;
    }

    public final void run() {
        try {
            android.content.Context context = WeShopMyOrderView.getHostActivity(this.orderView);
            // The URL is the base for the list path, then the page suffix, "?", the view's request
            // parameters, "&PageIndex=" with the current index, and finally the common parameters.
            String url = ServerConfig.getBaseUrl(context, "/weshop/order/WsOrderList.") + ServerConfig.pageSuffix + "?"
                    + WeShopMyOrderView.getRequest(this.orderView).param + "&PageIndex=" + WeShopMyOrderView.getPageIndex(this.orderView)
                    + ServerConfig.getCommonParams(context);
            OrderData page = new OrderData(HttpClient.request(context, url, 0, true, false));
            // On success, only the binder is called, so clearing loading on this path is left to
            // what showPage does.
            if (page.status.success) {
                new OrderViewBinder(this.orderView).showPage(page);
            } else {
                // The failed result is stored before the refresh is posted, so the refresh reads
                // this page's status.
                WeShopMyOrderView.setOrderListResult(this.orderView, page);
                WeShopMyOrderView.getHandler(this.orderView).post(new OrderViewRefreshRunnable(this));
                WeShopMyOrderView.setLoading(this.orderView, false);
            }
        } catch (Exception e) {
            // UI work is posted to the view's handler, because run executes off the UI thread.
            WeShopMyOrderView.getHandler(this.orderView).post(new ErrorToastRunnable(this, e));
            WeShopMyOrderView.setLoading(this.orderView, false);
        }
    }
}
