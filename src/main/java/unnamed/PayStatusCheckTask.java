/*
 * Checks in the background whether the order has been paid. It builds the WsOrderPayCheck URL from
 * tid, tids and the common parameters, and parses the reply into PayCheckResult. It then posts
 * PaySuccessRunnable or PayCheckFailRunnable to the activity's handler, so the UI work happens on
 * that handler's thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.WeShopPayActivity;

final class PayStatusCheckTask implements Runnable {
	final PayCheckClickListener owner;
	final DialogInterface dialog;

	PayStatusCheckTask(PayCheckClickListener listener, DialogInterface dialog) {
		owner = listener;
		this.dialog = dialog;
	}

	public final void run() {
		try {
			WeShopPayActivity activity = owner.activity;
			long tid = WeShopPayActivity.getTid(owner.activity);
			String tids = WeShopPayActivity.getTids(owner.activity);
			String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderPayCheck." + ServerConfig.pageSuffix + "?TID=" + tid + "&TIDs=" + tids + ServerConfig.getCommonParams(activity);
			PayCheckResult checkResult = new PayCheckResult(HttpClient.request(activity, url, 0, true, false));
			// Both the request's success flag and the paid flag must be true; anything else counts
			// as not paid.
			if (checkResult.result.success && checkResult.paid)
				WeShopPayActivity.getHandler(owner.activity).post(new PaySuccessRunnable(this));
			else {
				WeShopPayActivity.getHandler(owner.activity).post(new PayCheckFailRunnable(this));
			}
		} catch (Exception e) {
			// If an exception occurs, nothing is posted and the confirmation dialog stays open.
			e.printStackTrace();
		}
	}
}
