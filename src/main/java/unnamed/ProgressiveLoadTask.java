/*
 * Animates a scroll as a series of steps. The task is given the total distance and the step size
 * as Integer params. It publishes one progress update per step, and each update scrolls the
 * activity by that step's delta on the UI thread. The activity's scrolling flag is set before the
 * steps begin and cleared after they finish.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3016606.BaseActivity;

public final class ProgressiveLoadTask extends AsyncTask {
	
	private BaseActivity activity;
	
	public ProgressiveLoadTask(BaseActivity activity)
    {
        this.activity = activity;
    }
	
	@Override
	protected final void onPostExecute(Object result)
    {
		BaseActivity.setScrolling(activity, false);
        super.onPostExecute(result);
    }
	
    // Splits the total distance (values[0]) into steps of values[1] and publishes each step number
    protected final Object doInBackground(Object params[])
    {
    	Integer values[] = (Integer[]) params;
        int distance = values[0].intValue();
        int step = values[1].intValue();
        // The step count rounds up. A distance of 25 with step 10 gives 25/10 = 2, and the
        // remainder 5 adds a third step.
        int steps = distance / Math.abs(step);
        if(distance % Math.abs(step) != 0)
            steps++;
        for(int n = 0; n < steps; n++)
            publishProgress(new Integer[] {
                values[0], values[1], Integer.valueOf(n + 1)
            });

        return null;
    }

    protected final void onProgressUpdate(Object params[])
    {
        Integer values[] = (Integer[]) params;
        // Each step moves by the full step size until the remaining distance runs out, then the
        // last step moves only what is left. For distance 25 and step 10 the deltas are 10, 10 and
        // then 10 - 5 = 5, which totals 25. A step of -10 gives -10, -10 and -5.
        int covered = Math.abs(values[1].intValue()) * values[2].intValue();
        int left = values[0].intValue() - covered;
        int delta;
        if(values[1].intValue() < 0)
            if(left > 0)
                delta = values[1].intValue();
            else
                delta = -(Math.abs(values[1].intValue()) - Math.abs(left));
        else
        if(left > 0)
            delta = values[1].intValue();
        else
            delta = Math.abs(values[1].intValue()) - Math.abs(left);
        BaseActivity.scrollStep(activity, delta);
    }

    protected final void onPreExecute()
    {
        // onPreExecute runs on the calling thread, so the priority change applies to that thread,
        // not to the background worker.
        BaseActivity.setScrolling(activity, true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
        
    }
}
