/*
 * Retry button of the detail load-error dialog. It shows the detail view's progress dialog again,
 * then runs the view's load runnable on a newly started thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.view.CommodityDetailPageView;

final class DetailPageErrorRetryListener implements DialogInterface.OnClickListener {
	private DetailPageErrorDialog dialog;

	DetailPageErrorRetryListener(DetailPageErrorDialog d) {
		dialog = d;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		CommodityDetailPageView.getProgressDialog(dialog.loader.detailView).show();
		(new Thread(CommodityDetailPageView.getLoadRunnable(dialog.loader.detailView)))
				.start();
	}

}
