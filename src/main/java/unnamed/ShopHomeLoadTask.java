/*
 * Loads a shop's home index in the background and then shows it. The constructor shows a loading
 * dialog. The background step builds the wsindex URL from the action parameters and the common
 * parameters, then parses the response. onPostExecute opens the shop home in a new BaseActivity,
 * embeds a WeShopShopHomeView in the given container, or reports the status message or a
 * connection failure.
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
import cn.zhui.client3016606.view.WeShopShopHomeView;

public final class ShopHomeLoadTask extends AsyncTask<Object, Object, Object> {
	private ActionItem actionItem;
	private InnerItem innerItem;
	private int openMode;
	private Context context;
	private Intent intent;
	private ShopHomeIndex result;
	private LoadingDialog progressDialog;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	public ShopHomeLoadTask(Context context, ActionItem actionItem, int openMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.openMode = openMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// The dialog is created and shown here, before the task runs; onPostExecute dismisses it
		// on every path.
		progressDialog = LoadingDialog.create(this.context);
		progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return fetchShopHome();
	}

	@Override
	protected final void onPostExecute(Object output)
	{
		// result stays null when the request or the parsing throws, which leads to the
		// connection-failure message below.
		if (result != null) {
			if (result.status.success) {
				// A non-negative mode opens a new screen; otherwise the shop home is embedded in the container
				if (openMode >= 0) {
					intent = new Intent(this.context, BaseActivity.class);
					intent.putExtra("ShopHomeIndex", result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Unless the action keeps history, the opened screen is flagged to stay off
					// the back stack.
					if (!actionItem.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					// Mode 0 starts the screen plainly and mode 1 starts it for request code
					// 60234. Any larger mode builds the intent but starts nothing.
					if (openMode == 0) {
						this.context.startActivity(intent);
					} else if (openMode == 1) {
						((Activity)this.context).startActivityForResult(intent, 60234);
					}
				} else {
					WeShopShopHomeView homeView = new WeShopShopHomeView(this.context);
					homeView.setLayoutParams(layoutParams);
					// Embedding casts the context to BaseActivity, so this mode needs one.
					homeView.bind((BaseActivity)this.context, actionItem, result);
					container.addView(homeView);
				}

			}
			else
			{
				ActionHandler.showMessage((Activity)this.context, result.status.message, result.status);
			}
		} else {
			ActionHandler.showMessage((Activity)this.context, this.context.getString(R.string.connectfailed), null);
		}

		progressDialog.dismiss();
		super.onPostExecute(output);
	}

	private ShopHomeIndex fetchShopHome() {
		try {
			String url = ServerConfig.getBaseUrl(this.context, "") + "/weshop/shop/wsindex." + ServerConfig.pageSuffix + "?" + actionItem.actionParam + ServerConfig.getCommonParams(this.context);

			result = new ShopHomeIndex(HttpClient.request(this.context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}

		return result;
	}
}
