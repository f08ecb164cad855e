/*
 * Handles the retry button of the gallery load error dialog by showing the progress dialog again
 * and rerunning the gallery's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.view.CListGalleryView;

final class ErrorRetryListener implements DialogInterface.OnClickListener {

	private LoadErrorDialogTask errorTask;

	ErrorRetryListener(LoadErrorDialogTask e) {
		this.errorTask = e;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGalleryView.getProgressDialog(this.errorTask.owner.gallery).show();
		new Thread(CListGalleryView.getLoadTask(this.errorTask.owner.gallery)).start();
	}
}
