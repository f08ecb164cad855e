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
        int i = values[0].intValue();
        int j = values[1].intValue();
        int k = i / Math.abs(j);
        if(i % Math.abs(j) != 0)
            k++;
        for(int l = 0; l < k; l++)
            publishProgress(new Integer[] {
                values[0], values[1], Integer.valueOf(l + 1)
            });

        return null;
    }

    protected final void onProgressUpdate(Object params[])
    {
        Integer values[] = (Integer[]) params;
        int i = Math.abs(values[1].intValue()) * values[2].intValue();
        int j = values[0].intValue() - i;
        int k;
        if(values[1].intValue() < 0)
            if(j > 0)
                k = values[1].intValue();
            else
                k = -(Math.abs(values[1].intValue()) - Math.abs(j));
        else
        if(j > 0)
            k = values[1].intValue();
        else
            k = Math.abs(values[1].intValue()) - Math.abs(j);
        BaseActivity.scrollStep(activity, k);
    }

    protected final void onPreExecute()
    {
        BaseActivity.setScrolling(activity, true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
        
    }
}
