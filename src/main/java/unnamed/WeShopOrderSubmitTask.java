/*
 * Fetches the order confirmation for an action on a background thread and then presents it, either
 * by launching BaseActivity with the result and the action's details as extras or, for a negative
 * launchMode, by adding a WeShopOrderSubmitView to the given container. A loading dialog opened in
 * the constructor stays up until onPostExecute dismisses it, after success, a server failure
 * message or a null result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.component.LayoutRelative;
import cn.zhui.client3016606.view.WeShopOrderSubmitView;

public final class WeShopOrderSubmitTask extends AsyncTask {
    private Intent intent;
    private OrderConfirmResult result;
    private Context context;
    private ActionItem actionInfo;
    private int launchMode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog loadingDialog;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadOrderConfirm();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        OrderConfirmResult orderConfirmResult = (OrderConfirmResult) obj;
        if (orderConfirmResult != null) {
            if (orderConfirmResult.status.success) {
                if (this.launchMode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("WsOrderInfo", this.result);
                    this.intent.putExtra("ActionItem", this.actionInfo);
                    this.intent.putExtra("ZID", this.actionInfo.zoneId);
                    this.intent.putExtra("ActionID", this.actionInfo.actionId);
                    this.intent.putExtra("SourceID", this.actionInfo.sourceId);
                    this.intent.putExtra("ActionParam", this.actionInfo.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    if (!this.actionInfo.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Mode 0 starts the screen, mode 1 starts it for a result with request code
                    // 60234, and any other non-negative mode launches nothing.
                    if (this.launchMode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.launchMode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    WeShopOrderSubmitView weShopOrderSubmitView = new WeShopOrderSubmitView(this.context);
                    weShopOrderSubmitView.setLayoutParams(this.layoutParams);
                    // setData takes the context as a BaseActivity, so inline mode requires one.
                    weShopOrderSubmitView.setData((BaseActivity) this.context, this.result);
                    this.container.addView(weShopOrderSubmitView);
                }
            } else {
                // A failed status shows the server's own message together with its status object.
                ActionHandler.showMessage((Activity) this.context, orderConfirmResult.status.message, orderConfirmResult.status);
            }
        } else {
            ActionHandler.showMessage((Activity) this.context, this.context.getString(R.string.view_data_error), null);
        }
        this.loadingDialog.dismiss();
        super.onPostExecute(orderConfirmResult);
    }

    public WeShopOrderSubmitTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionInfo = actionItem;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.loadingDialog = LoadingDialog.create(context);
        this.loadingDialog.show();
    }

    private OrderConfirmResult loadOrderConfirm() {
        try {
            // actionParam sits between the page suffix and the common parameters with no separator
            // added, so any '?' or '&' between those parts has to come from actionParam or the
            // common parameter string.
            String url = ServerConfig.getBaseUrl(this.context, "") + "/weshop/order/WsOrderConfirm." + ServerConfig.pageSuffix + this.actionInfo.actionParam + ServerConfig.getCommonParams(this.context);
            this.result = new OrderConfirmResult(HttpClient.request(this.context, url, 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.result;
    }
}
