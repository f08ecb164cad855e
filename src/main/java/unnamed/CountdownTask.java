/*
 * Counts down once per second on a background thread and shows each remaining count on the login
 * view's code button. The button is disabled before counting starts and is re-enabled with its
 * default label when counting ends.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask<Integer, Integer, Void>
{	
	private WeShopLoginView loginView;
	
	CountdownTask(WeShopLoginView loginView)
	{
		this.loginView = loginView;
	}
	
    protected final void onProgressUpdate(Integer... values) 
    {
        int progress = values[0];
        // Each # in the resource text is replaced with the remaining count.
        WeShopLoginView.getCodeButton(loginView).setText(WeShopLoginView.getActivity(loginView).getString(R.string.login_rephone).replace("#", String.valueOf(progress)));
    }

    protected final void onPostExecute(Void result) 
    {
    	WeShopLoginView.getCodeButton(loginView).setEnabled(true);
    	WeShopLoginView.getCodeButton(loginView).setText(R.string.login_getphonecode);
    }

	@Override
	protected final void onPreExecute() 
	{
		WeShopLoginView.getCodeButton(loginView).setEnabled(false);
	}
	
	@Override
	protected final Void doInBackground(Integer... params) 
	{
		return runCountdown(params);
	}
	
    private Void runCountdown(Integer... params)
    {
        int total = params[0];
        // Publishes before decrementing, so a start of 60 shows 60 down to 0 (61 updates, a second
        // apart), and the final 0 is shown before the button resets.
        while (total >=0) 
        {  
        	publishProgress(total);
            total--;
            try
            {
            	Thread.sleep(1000);
            }
            catch (InterruptedException ex)
            {
            	ex.printStackTrace();
            }
        }
        return null;
    }
}
