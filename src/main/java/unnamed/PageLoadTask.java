/*
 * Fetches a module page in the background while a loading dialog shows, then acts on the result on
 * the UI thread. A successful page either opens a base activity, with the page, the action and its
 * ids as extras, or is built into a module page view added to the container. A failed status or a
 * failed fetch shows a message, and the dialog is dismissed afterwards.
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
import cn.zhui.client3016606.view.ModulePageView;

public final class PageLoadTask extends AsyncTask {

	private LoadingDialog loadingDialog;
	private PageResult pageResult;
	private Context context;
	private ActionItem actionItem;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * Negative values embed the page in the container; 0 starts the activity, and 1 starts it for
	 * a result.
	 */
	private int mode;
	private String suffix;
	private Intent intent;

	@Override
	protected final Object doInBackground(Object... params) {
		return this.fetchPage();
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (this.pageResult != null) {
			if (this.pageResult.status.success) {
				if (this.mode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("ModulePage", this.pageResult);
					this.intent.putExtra("ActionItem", this.actionItem);
					this.intent.putExtra("ZID", this.actionItem.zid);
					this.intent.putExtra("ActionID", this.actionItem.actionId);
					this.intent.putExtra("SourceID", this.actionItem.sourceId);
					this.intent.putExtra("ActionParam", this.actionItem.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					// Without keepHistory the opened activity is not kept in the back stack once
					// the user leaves it.
					if (!this.actionItem.keepHistory) {
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					if (this.mode == 0) {
						this.context.startActivity(this.intent);
					} else if (this.mode == 1) {
						((Activity) this.context).startActivityForResult(this.intent, 60234);
					}
				} else {
					ModulePageView mpv = new ModulePageView(this.context);
					mpv.setLayoutParams(this.layoutParams);
					mpv.setup((BaseActivity) this.context, this.actionItem, this.pageResult);
					this.container.addView(mpv);
				}
			} else {
				ActionHandler.showMessage((Activity) this.context, this.pageResult.status.message, this.pageResult.status);
			}
		} else {
			// A null result comes from a fetch that threw or returned nothing, so the generic
			// failure text is shown.
			ActionHandler.showMessage((Activity) this.context, this.context
					.getString(R.string.cmdFailed), null);
		}
		this.loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	public PageLoadTask(Context context, ActionItem actionItem, String suffix, int mode, InnerItem innerItem,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.suffix = suffix;

		// The dialog is shown from the constructor, so the task has to be created on the UI thread
		// before it is executed.
		this.loadingDialog = LoadingDialog.create(this.context);
		this.loadingDialog.show();
	}

	private final PageResult fetchPage() {
		try {
			// The suffix is appended to the action's parameter string: parameters "a=1" with
			// suffix "&p=2" send "a=1&p=2".
			this.pageResult = ServerApi.loadPage(this.context, this.actionItem.target,
					this.actionItem.actionParam + this.suffix);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this.pageResult;
	}
}
