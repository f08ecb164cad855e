/*
 * Handles the cancel button of the gallery load error dialog by finishing the activity that owns
 * the gallery, leaving the failed screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.view.CListGalleryView;

final class ErrorCloseListener implements DialogInterface.OnClickListener {

	private LoadErrorDialogTask errorTask;

	ErrorCloseListener(LoadErrorDialogTask e) {
		this.errorTask = e;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGalleryView.getActivity(this.errorTask.owner.gallery).finish();
	}
}
