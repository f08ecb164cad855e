/*
 * Submits the cart as an order and routes the outcome. It adds each non-empty seller comment as an
 * encoded parameter, then builds the submit URL and sends the request. On success it sets a result
 * on the host activity and opens either the payment screen or a finished-purchase screen. A failed
 * status or any exception posts SubmitFailureRunnable to the UI handler.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.WeShopPayActivity;
import cn.zhui.client3016606.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class OrderSubmitTask implements Runnable
{
	OrderSubmitTask(CartPostRunnable postRunnable)
	{
		this.submitter = postRunnable;
	}

	final CartPostRunnable submitter;

	public final void run() {
		try {
			int i = 0;
			// Loops by index over the seller comments and skips empty ones. Each other comment
			// goes to the cart view as a sellerComment_ parameter keyed by seller id before the
			// query strings are read below.
			for (;;)
			{
				if (i >= this.submitter.listener.cartView.sellerComments.size()) {
					break;

				}

				if (!((SellerComment)this.submitter.listener.cartView.sellerComments.get(i)).comment.equals(""))
					WeShopOrderCartView.appendCommentParam(this.submitter.listener.cartView, "&sellerComment_" + ((SellerComment)this.submitter.listener.cartView.sellerComments.get(i)).sellerId + "=" + URLEncoder.encode(((SellerComment)this.submitter.listener.cartView.sellerComments.get(i)).comment));
				i++;
			}
			
			BaseActivity activity = WeShopOrderCartView.getHostActivity(submitter.listener.cartView);
			
			String cartId = WeShopOrderCartView.getCartId(this.submitter.listener.cartView);
			String commentQuery = WeShopOrderCartView.getCommentQuery(this.submitter.listener.cartView);
			String extraQuery = WeShopOrderCartView.getExtraQuery(this.submitter.listener.cartView);
			long receiverId = WeShopOrderCartView.getReceiverId(this.submitter.listener.cartView);
			String orderIdentity = WeShopOrderCartView.getCartInfo(this.submitter.listener.cartView).orderIdentity;
			// With cart 7 and receiver 12 this gives "...?CartID=7" plus the comment and extra
			// queries, "&ReceiverId=12&OrderIdentity=..." and then the common parameters. Each
			// comment is URL-encoded on its own when appended above.
			String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderCartSubmit." + ServerConfig.pageSuffix + "?CartID=" + cartId + commentQuery + extraQuery + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + ServerConfig.getCommonParams(activity);

			OrderSubmitResult result = new OrderSubmitResult(HttpClient.request(activity, url, 0, true, false));
			// The progress dialog is dismissed as soon as the response is parsed, before either
			// outcome is handled.
			WeShopOrderCartView.getProgressDialog(this.submitter.listener.cartView).dismiss();

			if (result.status.success)
			{
				Intent resultIntent = new Intent();
				// Result code 10009 with an empty intent is set before the next screen starts, on
				// both the payment path and the no-payment path.
				WeShopOrderCartView.getHostActivity(this.submitter.listener.cartView).setResult(10009, resultIntent);
				// When payment is needed, the trade ids and pay types go to WeShopPayActivity.
				// Otherwise a BaseActivity opens with action type 200003 and the buyok flag. Both
				// screens start for request code 60234.
				if (result.needPay) {
					Intent payIntent = new Intent(WeShopOrderCartView.getHostActivity(this.submitter.listener.cartView), WeShopPayActivity.class);

					payIntent.putExtra("TIDs", result.tradeIds);
					payIntent.putExtra("PayTypeList", result.payTypes);
					WeShopOrderCartView.getHostActivity(this.submitter.listener.cartView).startActivityForResult(payIntent, 60234);
				} else {
					Intent doneIntent = new Intent(WeShopOrderCartView.getHostActivity(this.submitter.listener.cartView), BaseActivity.class);
					ActionItem action = new ActionItem();
					action.type = 200003;
					doneIntent.putExtra("buyok", true);
					doneIntent.putExtra("ActionItem", action);
					WeShopOrderCartView.getHostActivity(this.submitter.listener.cartView).startActivityForResult(doneIntent, 60234);
				}
			}
			else {
				// A failed status is shown through the UI handler, and so is an exception, after
				// dismissing the dialog.
				WeShopOrderCartView.getUiHandler(this.submitter.listener.cartView).post(new SubmitFailureRunnable(this, result));
			}
		}catch (Exception e) {
			// An exception from the request or from parsing dismisses the dialog and posts the
			// failure runnable with no result, so the connection-failure text is shown.
			WeShopOrderCartView.getProgressDialog(this.submitter.listener.cartView).dismiss();
			e.printStackTrace();
			WeShopOrderCartView.getUiHandler(this.submitter.listener.cartView).post(new SubmitFailureRunnable(this, null));
		}
	}
}
