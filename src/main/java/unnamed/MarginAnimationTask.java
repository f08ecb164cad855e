/*
 * AsyncTask that moves the user-info view's content in fixed steps. Parameters are {distance,
 * step}; the background loop publishes one frame every 10 ms with its 1-based frame number, and
 * onProgressUpdate turns each frame into an offset passed to applyOffset on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3016606.view.WeShopUserInfoView;

 public final class MarginAnimationTask extends AsyncTask  {

	 private WeShopUserInfoView view;
	 MarginAnimationTask(WeShopUserInfoView view) {
		 this.view = view;
	 }
	 
	@Override
	protected final Object doInBackground(Object[] params) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		return animateProgress((Integer[]) params);
	}
	
	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] progress = (Integer[]) values;

       // progress[2] is the frame number, so margin is the distance covered through this frame and
       // left is what remains of the total.
       int margin = Math.abs(progress[1]) * progress[2];
		
		int left = progress[0] - margin;
		
		int step = 0;
		
		// full step while distance remains, otherwise only the remainder on the last frame
		if(progress[1] < 0) {
		   if(left > 0) {
			   step = progress[1];
		      } else {
			    // For distance 25 and step -10, frames 1 and 2 apply -10 each, and frame 3 has
			    // left = -5, so it applies -(10 - 5) = -5, totalling -25.
			    step = -(Math.abs(progress[1]) - Math.abs(left));
		   }
		} else {
			if(left > 0) {
				step = progress[1];
			} else {
				step = Math.abs(progress[1]) - Math.abs(left);
			}
			
		}
		
		WeShopUserInfoView.applyOffset(view, step);
		
		
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
	private Void animateProgress(Integer... progress) {
		// Frame count is distance over step size, rounded up: 25 and 10 give 3. A step of 0 would
		// throw ArithmeticException here.
		int frames = progress[0] / Math.abs(progress[1]);
		if(progress[0] % Math.abs(progress[1]) != 0) {
			++frames;
		}
		for (int i = 0; i < frames; i++) {
			publishProgress(new Integer[]{progress[0], progress[1], i + 1});
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
