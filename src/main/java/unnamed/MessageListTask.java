/*
 * Loads a seller message list off the UI thread, then opens BaseActivity with it. The constructor
 * shows a non-cancelable LoadingDialog at once, and onPostExecute dismisses it before anything
 * else. The url joins the base url, the message list page with the configured suffix, the item's
 * actionParam and the common parameters.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.component.LayoutRelative;

/** Loads the messages with a seller (the action's "&toUID=") and opens them. */
public final class MessageListTask extends AsyncTask {
    private Context context;
    private ActionItem item;
    private int mode;
    private InnerItem innerItem;
    private LoadingDialog loadingDialog;

    public MessageListTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.loadingDialog = LoadingDialog.create(context);
        this.loadingDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            String url = ServerConfig.getBaseUrl(this.context, "") + "/weshop/order/WsOrderMessageList." + ServerConfig.pageSuffix + "?" + this.item.actionParam + ServerConfig.getCommonParams(this.context);
            return ServerApi.loadActions(this.context, url);
        } catch (Exception e) {
            // Any failure returns null, which onPostExecute reports as the generic data error.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        this.loadingDialog.dismiss();
        LoadResult messages = (LoadResult) result;
        // A failed status shows the server's message; a null result shows the view_data_error
        // string and passes a null status.
        if (messages == null || !messages.success) {
            ActionHandler.showMessage((Activity) this.context, messages == null ? this.context.getString(R.string.view_data_error) : messages.message, messages);
            return;
        }
        Intent intent = new Intent(this.context, BaseActivity.class);
        // The result, the action and the inner item travel as Serializable extras.
        intent.putExtra("SellerMessages", messages);
        intent.putExtra("ActionItem", this.item);
        intent.putExtra("InnerItem", this.innerItem);
        // Mode 1 starts for a result with request code 60234, which needs the context to be an
        // Activity; any other mode uses a plain start.
        if (this.mode == 1) {
            ((Activity) this.context).startActivityForResult(intent, 60234);
        } else {
            this.context.startActivity(intent);
        }
    }
}
