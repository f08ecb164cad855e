/*
 * Runs on the gallery's handler after a load exception and shows an alert with the exception
 * message. Its retry button reloads the gallery and its cancel button closes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CListGalleryView;

final class LoadErrorDialogTask implements Runnable {
	final GalleryLoadTask owner;
	private Exception error;

	LoadErrorDialogTask(GalleryLoadTask s, Exception e) {
		this.owner = s;
		this.error = e;
	}

	@Override
	public final void run() {
		try {
			// Failures while building or showing the dialog are caught and ignored.
			new AlertDialog.Builder(CListGalleryView.getActivity(this.owner.gallery))
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.error_happens)
					.setMessage(error.getMessage()).setPositiveButton(R.string.retry,
							new ErrorRetryListener(this)).setNegativeButton(R.string.cancel,
							new ErrorCloseListener(this)).show();
		} catch (Exception e) {
		}
	}
}
