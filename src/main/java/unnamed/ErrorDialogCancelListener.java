/*
 * Negative-button handler for the load-error dialog that HtmlLoadErrorRunnable builds; a click
 * finishes the activity hosting the detail page view, reached through the parent load runnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.view.WeiboDetailPageView;

final class ErrorDialogCancelListener implements DialogInterface.OnClickListener {

	private HtmlLoadErrorRunnable parent;
	
	ErrorDialogCancelListener(HtmlLoadErrorRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which){
		WeiboDetailPageView.getActivity(parent.parent.view).finish();
	}
}
