/*
 * Runnable posted to the detail view's handler after an HTML load throws; it shows an alert with
 * the exception's message, a retry button that reloads and a confirm button that finishes the
 * activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeiboDetailPageView;

final class HtmlLoadErrorRunnable implements Runnable  {
	
	final HtmlLoadRunnable parent;
	private Exception error;
	
	HtmlLoadErrorRunnable(HtmlLoadRunnable parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}
	
	@Override
	public final void run() {
		// Any exception while building or showing the dialog is printed and swallowed, so it does
		// not reach the handler's thread.
		try {
    	new AlertDialog.Builder(WeiboDetailPageView.getActivity(parent.view))
			.setIcon(R.drawable.alert_dialog_icon)
			.setTitle(R.string.dialog_title)
			.setMessage(error.getMessage())
			.setPositiveButton(R.string.retry, new ErrorDialogRetryListener(this))
			.setNegativeButton(R.string.confirm_ok, new ErrorDialogCancelListener(this))
			.show();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
