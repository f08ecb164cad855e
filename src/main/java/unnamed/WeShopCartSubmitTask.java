/*
 * Loads the shop cart through ServerApi.getShopCart on a background thread and shows it one of two
 * ways. A launchMode of 0 or more sends the cart, the action item, its zone, action, source and
 * parameter fields and the inner item to BaseActivity by intent; a negative launchMode adds a
 * WeShopCartView to the given container instead. The loading dialog shown on construction is
 * dismissed after every outcome in onPostExecute, so the task must be built on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.component.LayoutRelative;
import cn.zhui.client3016606.view.WeShopCartView;

public final class WeShopCartSubmitTask extends AsyncTask {
    private Intent intent;
    private CartListResult cartResult;
    private Context context;
    private ActionItem actionInfo;
    private int launchMode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog loadingDialog;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadShopCart();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        CartListResult cartListResult = (CartListResult) obj;
        if (cartListResult != null) {
            if (cartListResult.status.success) {
                if (this.launchMode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ShopCartListInfo", this.cartResult);
                    this.intent.putExtra("ActionItem", this.actionInfo);
                    this.intent.putExtra("ZID", this.actionInfo.zoneId);
                    this.intent.putExtra("ActionID", this.actionInfo.actionId);
                    this.intent.putExtra("SourceID", this.actionInfo.sourceId);
                    this.intent.putExtra("ActionParam", this.actionInfo.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without keepHistory, NO_HISTORY keeps the launched screen out of the back
                    // stack once the user leaves it.
                    if (!this.actionInfo.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Mode 0 starts the screen plainly and mode 1 starts it for a result with
                    // request code 60234; higher values build the intent but launch nothing.
                    if (this.launchMode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.launchMode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    // Inline mode sizes the view by the given layout params, and setData needs the
                    // context to be a BaseActivity.
                    WeShopCartView weShopCartView = new WeShopCartView(this.context);
                    weShopCartView.setLayoutParams(this.layoutParams);
                    weShopCartView.setData((BaseActivity) this.context, this.cartResult);
                    this.container.addView(weShopCartView);
                }
            } else {
                ActionHandler.showMessage((Activity) this.context, cartListResult.status.message, cartListResult.status);
            }
        } else {
            ActionHandler.showMessage((Activity) this.context, this.context.getString(R.string.view_data_error), null);
        }
        this.loadingDialog.dismiss();
        super.onPostExecute(cartListResult);
    }

    public WeShopCartSubmitTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionInfo = actionItem;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // The dialog appears when the task is constructed, not in onPreExecute, so it is already
        // up before execute is called.
        this.loadingDialog = LoadingDialog.create(context);
        this.loadingDialog.show();
    }

    private CartListResult loadShopCart() {
        try {
            this.cartResult = ServerApi.getShopCart(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.cartResult;
    }
}
