/*
 * Positive-button handler for the load-error dialog: it starts the detail view's retry runnable on
 * a new background thread and then shows the view's progress dialog while that load runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.view.WeiboDetailPageView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener {
	private HtmlLoadErrorRunnable parent;
	
	ErrorDialogRetryListener(HtmlLoadErrorRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which){
		// A fresh thread keeps the load off the thread running the click handler.
		new Thread(WeiboDetailPageView.getRetryRunnable(parent.parent.view)).start();
		WeiboDetailPageView.getProgressDialog(parent.parent.view).show();
	}
}
