/*
 * AsyncTask that fetches a message list for an action item and then either opens it in a
 * BaseActivity or shows it inline. The constructor creates and shows a loading dialog, which
 * onPostExecute dismisses after whichever branch runs. Mode 0 starts the activity, mode 1 starts
 * it for a result with request code 60234, and a negative mode adds a message history list view to
 * the given container. The context must be an Activity for mode 1 and a BaseActivity for the
 * inline and server-failure branches.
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
import cn.zhui.client3016606.view.WeShopMessageHistroyListView;

 public final class MessageOpenTask extends AsyncTask {
	 
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	private LoadingDialog loadingDialog;
	private MessageResult result;
	
	private Intent intent;
	
	public MessageOpenTask(Context context, ActionItem actionItem, int mode, 
			InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}
	
	/**
	 * Stores the fetch result in the field as well as returning it; an exception is printed and
	 * leaves the field as it was.
	 */
	private MessageResult loadMessage() {
		
		try{
		result = ServerApi.fetchMessage(context, actionItem.actionParam, 10, 1);	
		} catch(Exception e) {
			e.printStackTrace();
		}
		return result;
		
	}
	@Override
	protected Object doInBackground(Object[] params) {
		
		return loadMessage();
		
	}

	@Override
	protected void onPostExecute(Object output) {
		MessageResult result = (MessageResult) output;
		// A null result means the fetch failed or threw, and the connection-failed string is shown
		// instead.
		if(result != null) {
			if(result.status.success) {
			if(mode >= 0) {
			intent = new Intent(context, BaseActivity.class);
			// The extras carry the message result, the whole action item, its individual fields
			// and the inner item.
			intent.putExtra("Message", this.result);
			intent.putExtra("ActionItem", actionItem);
			intent.putExtra("ZID", actionItem.zid);
			intent.putExtra("ActionID", actionItem.actionId);
			intent.putExtra("SourceID", actionItem.sourceId);
			intent.putExtra("ActionParam", actionItem.actionParam);
			intent.putExtra("InnerItem", innerItem);
			// Unless keepHistory is set, the opened screen stays out of the back stack.
			if(!actionItem.keepHistory) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}
			if(mode == 0) {
			context.startActivity(intent);
			} else if(mode == 1) {
				((Activity) context).startActivityForResult(intent, 60234);
			}
		} else {
			// negative mode: show the message list inline instead of opening a screen
			WeShopMessageHistroyListView view = 
					new WeShopMessageHistroyListView(context);
			// container and layoutParams are only used in this negative-mode branch, so they may
			// be null for modes 0 and 1.
			view.setLayoutParams(layoutParams);
			view.bind((BaseActivity) context, this.result, actionItem);
			container.addView(view);
		}
		} else {
			// The server answered but reported failure; its status message and status are shown
			// through ActionHandler.
			ActionHandler.showMessage((BaseActivity)context, this.result.status.message, this.result.status);
		}
		} else {
			ActionHandler.showMessage((Activity)context, 
					context.getString(R.string.connectfailed), null);
		}
		// Dismissed after every branch, including both failure cases.
		loadingDialog.dismiss();
		super.onPostExecute(output);
   }
	
}
