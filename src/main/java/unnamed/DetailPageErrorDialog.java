/*
 * Shows an alert after a detail page load throws, using the exception's message as the text. Its
 * retry button starts loading again, and its exit button closes the activity. Both button
 * listeners reach the detail view through the loader field. Any failure while building or showing
 * the dialog is only printed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CommodityDetailPageView;

final class DetailPageErrorDialog implements Runnable {
	private Exception error;
	/**
	 * Read by the retry and exit listeners to get to the detail view.
	 */
	final DetailPageLoader loader;

	DetailPageErrorDialog(DetailPageLoader dpl, Exception e) {
		loader = dpl;
		error = e;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(CommodityDetailPageView.getActivity(loader.detailView))
					.setIcon(R.drawable.alert_dialog_icon)// 设置对话框图标
					.setTitle(R.string.cancel)// 设置对话框标题
					.setMessage(error.getMessage())
					// 设置对话框显示的内容
					.setPositiveButton(R.string.retry,
							new DetailPageErrorRetryListener(this))
					// 设置肯定按钮
					.setNegativeButton(R.string.exit,
							new DetailPageErrorExitListener(this)).show();// 显示对话框
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
