/*
 * Posted to the UI handler when a photo upload throws: clears the photo's progress, marks it with
 * error 1 and redraws the adapter.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopEvaluationView;

final class ResetUploadStatusRunnable implements Runnable
{
	private UploadPhotoTask task;
	
	ResetUploadStatusRunnable(UploadPhotoTask task)
	{
		this.task = task;
	}
	public final void run()
	{
		WeShopEvaluationView.getPhotoAdapter(task.view).getPhoto(task.index).progress = 0;
		WeShopEvaluationView.getPhotoAdapter(task.view).getPhoto(task.index).error = 1;
		WeShopEvaluationView.getPhotoAdapter(task.view).notifyDataSetChanged();
	}
}
