/*
 * Loads the receiver info from the server off the UI thread while a loading dialog shows, then
 * acts on the result. The constructor shows the dialog at once, so it must be built on the UI
 * thread, and onPostExecute dismisses it on every outcome. On success, mode 0 starts BaseActivity,
 * mode 1 starts it for a result, and a negative mode adds an address management view to the given
 * layout; other positive modes do nothing. A failed result, or a null one, shows a message
 * instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.component.LayoutRelative;
import cn.zhui.client3016606.view.WeShopReceiverAddressMgtView;

/**
 * 动作启动异步线程处理类
 */
public final class ActionLaunchTask extends AsyncTask {

	private ActionItem item;
	private Context context;
	private InnerItem innerItem;
	private int mode;
	private LoadingDialog progressDialog;
	private ReceiverInfoResult receiverInfo;
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams params;
	private Intent intent;

	@Override
	protected Object doInBackground(Object[] params) {
		return loadInfo();
	}

	@Override
	protected void onPostExecute(Object result) {
		// loadInfo returns null when the server call throws, which leads to the connect-failed
		// branch below.
		ReceiverInfoResult loadedInfo = (ReceiverInfoResult) result;
		if (loadedInfo != null) {
			if (loadedInfo.result.success) {
					if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					// This is the receiverInfo field, the same object as loadedInfo.
					intent.putExtra("ReceiverInfo", receiverInfo);
					intent.putExtra("ActionItem", item);
					intent.putExtra("ZID", item.zid);
					intent.putExtra("ActionID", item.actionId);
					intent.putExtra("SourceID", item.sourceId);
					intent.putExtra("ActionParam", item.actionParam);
					intent.putExtra("InnerItem", innerItem);
					if (!item.keepHistory) {
						// setFlags replaces all flags, but the intent was just created, so nothing
						// else is lost.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else if (mode < 0) {
					 WeShopReceiverAddressMgtView weShopAddressMgtView =new
					 WeShopReceiverAddressMgtView(context);
					 weShopAddressMgtView.setLayoutParams(params);
					 weShopAddressMgtView.setReceiverInfo((BaseActivity)
					 context, receiverInfo);
					 layout.addView(weShopAddressMgtView);
				}
			} else {
				ActionHandler.showMessage((Activity) context, loadedInfo.result.message,
						loadedInfo.result);
			}
		} else {
			ActionHandler.showMessage((Activity) context,
					context.getString(R.string.connectfailed), null);
		}
		progressDialog.dismiss();
		super.onPostExecute(loadedInfo);
	}

	public ActionLaunchTask(Context context, ActionItem item, int mode,
			InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.layout = container;
		this.params = layoutParams;
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	private ReceiverInfoResult loadInfo() {
		try {

			receiverInfo = ServerApi.loadReceiverInfo(context);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return receiverInfo;

	}
}
