/*
 * Runs when the user confirms the plugin download. It builds a horizontal, non-cancellable
 * progress dialog and stores it on the activity, where DownloadProgressHandler later updates and
 * dismisses it. It then starts ApkDownloadThread and closes the confirmation dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.WeShopPayActivity;

public final class DownloadConfirmListener implements
		DialogInterface.OnClickListener {
	/**
	 * ApkDownloadThread reads this activity through the listener it is given.
	 */
	final WeShopPayActivity activity;

	public DownloadConfirmListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The dialog must be stored before the thread starts, because the thread's first message
		// (code 0) makes the handler call setMax on it.
		WeShopPayActivity
				.setDownloadDialog(this.activity, new ProgressDialog(this.activity));
		WeShopPayActivity.getDownloadDialog(this.activity).setProgressStyle(
				ProgressDialog.STYLE_HORIZONTAL);
		WeShopPayActivity.getDownloadDialog(this.activity).setTitle(
				this.activity.getResources().getString(R.string.info));
		WeShopPayActivity.getDownloadDialog(this.activity).setMessage(
				this.activity.getResources().getString(R.string.Downloading));
		WeShopPayActivity.getDownloadDialog(this.activity).setIndeterminate(false);
		// Without these, a back press or a touch outside could close the dialog while the thread
		// keeps sending progress to it.
		WeShopPayActivity.getDownloadDialog(this.activity).setCancelable(false);
		WeShopPayActivity.getDownloadDialog(this.activity).setCanceledOnTouchOutside(false);
		WeShopPayActivity.getDownloadDialog(this.activity).setProgress(0);
		WeShopPayActivity.getDownloadDialog(this.activity).incrementProgressBy(1);
		WeShopPayActivity.getDownloadDialog(this.activity).show();
		new ApkDownloadThread(this).start();
		dialog.dismiss();
	}
}
