package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3016606.view.WeiboDetailPageView;

/**
 * Shows the load error's message with Retry and Cancel buttons.
 */
final class HtmlLoadErrorRunnable implements Runnable  {
	
	final HtmlLoadRunnable parent;
	private Exception error;
	
	HtmlLoadErrorRunnable(HtmlLoadRunnable parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}
	
	@Override
	public final void run() {
		// Any exception while building or showing the dialog is only logged.
		try {
    	new AlertDialog.Builder(WeiboDetailPageView.getActivity(parent.view))
			.setIcon(2130837662)
			.setTitle(2131165224)
			.setMessage(error.getMessage())
			.setPositiveButton(2131165223, new ErrorDialogRetryListener(this))
			.setNegativeButton(2131165225, new ErrorDialogCancelListener(this))
			.show();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
