/*
 * Handles what == 1 messages whose obj is a payment result string. It closes the progress dialog
 * and extracts the resultStatus value. It then checks the signature against the stored pay
 * result's signData. Status {9000} counts as paid: the activity finishes and opens BaseActivity
 * with "buyok" true. Any other status shows the alpay_error_<code> string, and any exception while
 * parsing shows the raw text.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.WeShopPayActivity;

public final class PayResultHandler2 extends Handler {
	private WeShopPayActivity activity;

	public PayResultHandler2(WeShopPayActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		try {
		String text = (String) msg.obj;
		switch (msg.what) {
		case 1:
			// 获取交易状态码
			this.activity.dismissProgressDialog();
			try {
				int start, end;
				String result = null;
				// Trace for "resultStatus={9000};memo={}": start moves past "resultStatus=", end
				// finds the first "}" after it, and the substring keeps the braces, giving
				// "{9000}".
				start = text.indexOf("resultStatus=");
				start += "resultStatus=".length();
				end = text.indexOf("}", start);
				result = text.substring(start, end + 1);
				PayResultParser parser = new PayResultParser(text);
				// A verify result of 1 counts as a signature mismatch, and only the Sign_Fail
				// alert is shown.
				if (parser.verify(WeShopPayActivity.getPayResult(this.activity).signData) == 1) {
					// 签名校验失败
							ServerApi
									.show(activity, activity.getString(R.string.info),
											activity.getResources()
													.getString(R.string.Sign_Fail),
											android.R.drawable.ic_dialog_alert);
				} else {
					// Any other status has its braces stripped to name a string resource, e.g.
					// "{1234}" looks up alpay_error_1234. If no such resource exists, getString
					// throws and the catch below shows the raw text.
					if (result.equals("{9000}")) {
						// If the activity was opened with request code 60235, that code is echoed
						// back as the result; otherwise the result is 1.
						if (WeShopPayActivity.getRequestCode(this.activity) != 60235) {
							this.activity.setResult(1);
						} else {
							this.activity
									.setResult(60235);
						}
						this.activity.finish();
						Intent intent = new Intent(this.activity.getBaseContext(),
								BaseActivity.class);
						ActionItem actionItem = new ActionItem();
						actionItem.action = 200003;
						intent.putExtra("buyok", true);
						intent.putExtra("toUID", WeShopPayActivity
								.getToUid(this.activity));
						intent.putExtra("ActionItem", actionItem);
						this.activity.startActivityForResult(intent,
								60234);
					} else {
						// 交易失败/获取交易状态失败
						ServerApi
								.show(activity,
										activity.getString(R.string.info),
										activity.getString(activity
												.getResources().getIdentifier(
														"alpay_error_"
																+ result
																		.substring(
																				1,
																				result
																						.length() - 1),
														"string",
														activity
																.getPackageName())),
										R.drawable.alert_icon);
					}
				}
			} catch (Exception e) {
				// Any failure from parsing to resource lookup ends here, so the user still sees
				// the raw response.
				e.printStackTrace();
				ServerApi.show(activity, activity
						.getString(R.string.info), text,
						R.drawable.alert_icon);
			}
			break;
		}
		// super.handleMessage runs for every code, not just 1.
		super.handleMessage(msg);
		} catch (Exception e) {
			// The outer catch also covers a non-String obj, whose cast would throw before the
			// switch.
			e.printStackTrace();
		}
	}
}
