/*
 * Exit button of the detail load-error dialog: it finishes the detail view's activity, which it
 * reaches through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.view.CommodityDetailPageView;

final class DetailPageErrorExitListener implements DialogInterface.OnClickListener {
	private DetailPageErrorDialog dialog;

	DetailPageErrorExitListener(DetailPageErrorDialog d) {
		dialog = d;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		CommodityDetailPageView.getActivity(dialog.loader.detailView)
				.finish();
	}
}
