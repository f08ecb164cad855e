/*
 * Prepares the payment screen for an action: the background step pulls an order id or a receiver
 * id from the '&'-separated actionParam and builds an intent for WeShopPayActivity with it and the
 * action's pay type list, and onPostExecute starts that intent for a result and closes the loading
 * dialog the constructor opened.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client3016606.WeShopPayActivity;

public final class WeShopPayTask extends AsyncTask {
    private Context context;
    private ActionItem actionInfo;
    private LoadingDialog loadingDialog;

    @Override
    protected final Object doInBackground(Object[] params) {
        int i = 0;
        long tid = 0;
        long toUid = 0;
        String[] split = this.actionInfo.actionParam.split("&");
        // Stops at the first parameter carrying either the order id or the receiver id
        while (i < split.length) {
            // Matching is by substring, and the value is the text after the first '='; for
            // "a=1&TID=42&toUID=7" the loop stops at "TID=42", so tid is 42 and toUid stays 0.
            if (split[i].indexOf("TID") >= 0) {
                tid = Long.parseLong(split[i].split("=")[1]);
                break;
            } else if (split[i].indexOf("toUID") >= 0) {
                toUid = Long.parseLong(split[i].split("=")[1]);
                break;
            }
            i += 1;
        }
        Intent intent = new Intent(this.context, WeShopPayActivity.class);
        intent.putExtra("TID", tid);
        intent.putExtra("toUID", toUid);
        intent.putExtra("PayTypeList", this.actionInfo.payTypeList);
        intent.putExtra("ResultCode", 60235);
        return intent;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        ((Activity) this.context).startActivityForResult((Intent) obj, 60234);
        this.loadingDialog.dismiss();
        super.onPostExecute(obj);
    }

    public WeShopPayTask(Context context, ActionItem actionItem) {
        this.context = context;
        this.actionInfo = actionItem;
        this.loadingDialog = LoadingDialog.create(context);
        this.loadingDialog.show();
    }
}
