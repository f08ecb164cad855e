/*
 * Fetches the shopping cart count on a background thread and applies it on the UI thread. On
 * success the count goes into MyApplication.badgeCount, then a given adapter is told its data
 * changed, or, with no adapter, a given TextView badge is updated; a failed status or null result
 * shows a message through ActionHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3016606.MyApplication;

public final class CartCountTask extends AsyncTask {
    private CartCountResult cartCountResult;
    private Context context;
    private TextView countView;
    private EntryAdapter adapter;

    @Override
    protected final Object doInBackground(Object... objects) {
        return loadCartCount();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        CartCountResult cartCountResult = (CartCountResult) obj;
        if (cartCountResult != null) {
            if (cartCountResult.status.success) {
                MyApplication.badgeCount = this.cartCountResult.count;
                // The TextView is touched only when no adapter was given; with both present only
                // the adapter refreshes. A count of 3 shows the badge as "3".
                if (this.countView != null && this.adapter == null) {
                    // A zero or negative count hides the badge.
                    if (this.cartCountResult.count > 0) {
                        this.countView.setVisibility(View.VISIBLE);
                        this.countView.setText("" + this.cartCountResult.count);
                    } else {
                        this.countView.setVisibility(View.GONE);
                    }
                }
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            } else {
                // The casts here need the context to be an Activity.
                ActionHandler.showMessage((Activity) this.context, cartCountResult.status.message, cartCountResult.status);
            }
        } else {
            // A null result comes from an exception during the fetch and shows the generic data
            // error string.
            ActionHandler.showMessage((Activity) this.context, this.context.getString(R.string.view_data_error), null);
        }
        super.onPostExecute(cartCountResult);
    }

    public CartCountTask(Context context, TextView textView, EntryAdapter entryAdapter) {
        this.context = context;
        this.countView = textView;
        this.adapter = entryAdapter;
    }

    private CartCountResult loadCartCount() {
        try {
            // The URL is the base URL, the cart path, the page suffix, then '?' and the shared
            // common parameters.
            String url = ServerConfig.getBaseUrl(this.context, "") + "/weshop/order/WsShopCartListSimple." + ServerConfig.pageSuffix + "?" + ServerConfig.getCommonParams(this.context);
            this.cartCountResult = new CartCountResult(HttpClient.request(this.context, url, 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.cartCountResult;
    }
}
