/*
 * Changes the cart's receiver to the address held by this task. It sends the change to the server
 * on whatever thread calls run, then posts the outcome to the cart view's UI handler. On success
 * the view's cart info takes the new receiver; on failure it shows the server's message.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3016606.view.WeShopOrderCartView;

/** Makes the chosen address the cart's receiver on the server, then on the page. */
final class ReceiverChangeTask implements Runnable {
    private ReceiverInfoResultListener listener;
    private ReceiverInfo receiver;

    /**
     * Both fields are read later inside the posted runnable, so they must still describe the same
     * view and address then.
     */
    ReceiverChangeTask(ReceiverInfoResultListener listener, ReceiverInfo receiver) {
        this.listener = listener;
        this.receiver = receiver;
    }

    public final void run() {
        try {
            Context context = WeShopOrderCartView.getHostActivity(this.listener.view);
            // With the default suffix and receiver id 12 this builds base +
            // "/weshop/order/WsReceiverChange.ashx?ReceiverId=12&Default=1&LoginStr=..&Ver=..".
            // Default=1 also asks the server to make the address the default.
            String url = ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsReceiverChange." + ServerConfig.pageSuffix + "?ReceiverId=" + this.receiver.id + "&Default=1" + ServerConfig.getCommonParams(context);
            final CartListResult cart = new CartListResult(HttpClient.request(context, url, 0, true, false));
            WeShopOrderCartView.getUiHandler(this.listener.view).post(new Runnable() {
                public void run() {
                    // The cart info is touched only inside this posted runnable, so the change
                    // lands on the handler's thread. hasAddress is set together with the receiver.
                    if (cart.status.success) {
                        WeShopOrderCartView.getCartInfo(listener.view).receiver = receiver;
                        WeShopOrderCartView.getCartInfo(listener.view).hasAddress = true;
                    } else {
                        WeShopOrderCartView.showMessage(listener.view, WeShopOrderCartView.getHostActivity(listener.view), cart.status.message);
                    }
                }
            });
        } catch (Exception e) {
            // A network or parse failure ends here with only a stack trace: nothing is posted, so
            // the page shows no message and keeps its old receiver.
            e.printStackTrace();
        }
    }
}
