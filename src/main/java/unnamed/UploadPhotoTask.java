/*
 * Uploads one photo of the evaluation view in the background. The constructor clears that photo's
 * error and progress and redraws the adapter. The upload reads the photo by index from the adapter
 * and passes the handler, adapter and photo to the HTTP upload. The post step adds the result to
 * the view's shared list and sets progress to 100, while a thrown exception posts a reset that
 * marks the photo as failed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopEvaluationView;

public final class UploadPhotoTask extends AsyncTask
{
	final WeShopEvaluationView view;
	/**
	 * Position of the photo in the adapter; the reset runnable also reads it.
	 */
	int index;
	private UploadResult result;

	public UploadPhotoTask(WeShopEvaluationView view, int index)
	{
		super();
		this.view = view;
		this.index = index;
		// These resets run in the constructor, before execute, so a retried photo starts with no
		// error and zero progress.
		WeShopEvaluationView.getPhotoAdapter(view).getPhoto(this.index).error = 0;
		WeShopEvaluationView.getPhotoAdapter(view).getPhoto(this.index).progress = 0;
		WeShopEvaluationView.getPhotoAdapter(view).notifyDataSetChanged();
	}
	
	protected final Object doInBackground(Object[] params)
	{
		return uploadPhoto();
	}

	protected final void onPostExecute(Object output)
	{
		UploadResult uploadResult = (UploadResult) output;
		WeShopEvaluationView.getUploadResults(view).add(uploadResult);
		WeShopEvaluationView.getPhotoAdapter(view).getPhoto(index).progress = 100;
		WeShopEvaluationView.getPhotoAdapter(view).notifyDataSetChanged();
	}
	
	private UploadResult uploadPhoto()
	{
		byte[] imageData = null;
		try
		{
			// Only type-1 photos are decoded from their stored path into bytes; other types send
			// null image data.
			if (WeShopEvaluationView.getPhotoAdapter(view).getPhoto(index).type == 1)
	        {
	            Bitmap bitmap = BitmapFactory.decodeFile(WeShopEvaluationView.getPhotoPath(view, WeShopEvaluationView.getPhotoAdapter(view).getPhoto(index).id));
	            imageData = DisplayUtils.bitmapToBytes(bitmap, false);
	        }
			UploadFile file = new UploadFile("Camera.jpg", imageData, "" + WeShopEvaluationView.getPhotoAdapter(view).getPhoto(index).id, "image/jpeg");
			BaseActivity activity = WeShopEvaluationView.getActivity(view);
			UploadFile[] files = new UploadFile[] {file};
			Handler handler = WeShopEvaluationView.getHandler(view);
			PhotoAdapter adapter = WeShopEvaluationView.getPhotoAdapter(view);
			PhotoItem photo = WeShopEvaluationView.getPhotoAdapter(view).getPhoto(index);
			String url = ServerConfig.getBaseUrl(activity, activity.getString(R.string.upload_path)) + ServerConfig.pageSuffix;
			String params = "itemId=0&picType=2" + ServerConfig.getCommonParams(activity);
			result = new UploadResult(HttpClient.upload(activity, url, params, files, handler, adapter, photo));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			WeShopEvaluationView.getHandler(view).post(new ResetUploadStatusRunnable(this));
		}
		return result;
	}
}
