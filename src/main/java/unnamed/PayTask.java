/*
 * Sends the pay request for an order in the background, then starts the payment flow that matches
 * payType on the UI thread. The parsed response is stored on the activity rather than returned,
 * because onPostExecute, PayResultHandler2 (signData) and PayResultRunnable all read it from
 * there. On failure, a stored result means the server refused and PayResultRunnable shows its
 * message. A null result means the request itself failed, and a connection toast is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class PayTask extends AsyncTask {
	private long tid;
	private String tIds;
	private Context context;
	private int payType;
	/**
	 * Other classes in this package reach the activity through this field.
	 */
	final WeShopPayActivity activity;

	public PayTask(WeShopPayActivity activity, String tIds, long tid,
			Context context, int payType) {
		this.activity = activity;
		this.tid = tid;
		this.tIds = tIds;
		this.context = context;
		this.payType = payType;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return requestPay();
	}

	/**
	 * 调用网络接口，发起支付请求
	 * 
	 * @return 发起支付请求结果
	 */
	private Boolean requestPay() {
		// The result is false when the server reports failure, or on any exception, which also
		// clears the stored result so onPostExecute can tell the two cases apart.
		boolean success = true;
		try {
			// For example, tid 42, tIds "42,43" and payType 3 give
			// ".../weshop/order/WsOrderPay.<pageSuffix>?TID=42&TIDs=42,43&PayType=3" followed by
			// the common parameters.
			String url = ServerConfig.getBaseUrl(this.context, "") + "/weshop/order/WsOrderPay." + ServerConfig.pageSuffix + "?TID=" + this.tid + "&TIDs=" + this.tIds + "&PayType=" + this.payType + ServerConfig.getCommonParams(this.context);
			WeShopPayActivity.setPayResult(this.activity, new PayOrderResult(
					HttpClient.request(this.context, url, 0, true, false)));
			// An exception thrown here also reaches the catch and clears the stored result.
			if (!WeShopPayActivity.getPayResult(this.activity).result.success) {
				success = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopPayActivity.setPayResult(this.activity, null);
			success = false;
		}

		return success;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The Boolean from doInBackground arrives typed as Object.
		Boolean success = (Boolean) result;
		if (success) {
			try {
				ActionItem actionItem = new ActionItem();
				// Each branch closes the progress dialog except type 1, which closes it only after
				// the launcher starts and then shows a new one.
				switch (payType) {
				case 1:
					SecurePayLauncher payLauncher = new SecurePayLauncher();
					// The activity's handler and code 1 are passed with payInfo, so the launcher's
					// reply arrives as a what == 1 message on that handler.
					boolean started = payLauncher.pay(
							WeShopPayActivity.getPayResult(activity).payInfo, WeShopPayActivity.getHandler(activity),
							1, activity);
					if (started) {
						activity.dismissProgressDialog();
						WeShopPayActivity
								.setProgressDialog(activity,
										ServerApi.showProgress(
												activity,
												null,
												activity.getString(R.string.System_Doing),
												false));
					}
					break;
				case 2:
					this.activity.dismissProgressDialog();
					String tn = WeShopPayActivity.getPayResult(activity).payInfo;
					// payInfo is passed as tn with mode "00"; a non-zero return opens a dialog
					// offering the plugin settings or cancel.
					String mode = "00";
					int code = PayPluginLauncher.startPay(activity, null,
							null, tn, mode);
					if (code != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								activity);
						builder.setIcon(R.drawable.info_icon)
								.setTitle(R.string.info)
								.setMessage(R.string.Bank_No_YL)
								.setPositiveButton(R.string.setting,
										new PluginSettingListener(this))
								.setNegativeButton(R.string.cancel,
										new PluginCancelListener(this));
						builder.create().show();
					}
					break;
				case 3:
					this.activity.dismissProgressDialog();
					// Types 3 and 4 share one path: payInfo is sent as action 10 through
					// ActionHandler, and the pay-launched flag is set on the activity first.
					actionItem.action = 10;
					actionItem.data = WeShopPayActivity.getPayResult(activity).payInfo;
					WeShopPayActivity.setPayLaunched(activity, true);
					ActionHandler.handle(this.context, actionItem, null);
					break;
				case 4:
					this.activity.dismissProgressDialog();
					actionItem.action = 10;
					actionItem.data = WeShopPayActivity.getPayResult(activity).payInfo;
					WeShopPayActivity.setPayLaunched(activity, true);
					ActionHandler.handle(this.context, actionItem, null);
					break;
				case 5:
					this.activity.dismissProgressDialog();
					if (WeShopPayActivity.getPayResult(activity).payInfo != null) {
						// payInfo must have a non-empty third "|" field, e.g. "a|b|c" passes. With
						// "a|b|", split drops the trailing empty string, giving length 2, so the
						// Payment_Terminal_None toast shows instead.
						String[] orderstr=	WeShopPayActivity.getPayResult(activity).payInfo.split("\\|");
						if (orderstr.length > 2 && !orderstr[2].equals("")) {
							Intent intent = new Intent(activity,
									Initialize.class);
							// The whole payInfo goes to Initialize as "xml", with "istest" set to
							// "0" and request code 0.
							intent.putExtra("xml",
									WeShopPayActivity.getPayResult(activity).payInfo);
							intent.putExtra("istest", "0");
							activity.startActivityForResult(intent, 0);
						}else {
						    Toast.makeText(this.activity,this.activity.getResources().getString(R.string.Payment_Terminal_None), Toast.LENGTH_LONG).show();
						}
						
					} else {
					    Toast.makeText(this.activity,this.activity.getResources().getString(R.string.order_flx), Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// Any exception while launching only shows a busy toast.
				Toast.makeText(activity, R.string.sysBusy, Toast.LENGTH_SHORT)
						.show();
			}
		} else if (WeShopPayActivity.getPayResult(activity) != null) {
			this.activity.dismissProgressDialog();
			new PayResultRunnable(this, WeShopPayActivity.getPayResult(activity)).run();
		} else {
			this.activity.dismissProgressDialog();
			Toast.makeText(activity, R.string.connectfailed, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(success);
	}
}
