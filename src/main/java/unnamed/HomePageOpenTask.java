/*
 * Loads a home page off the UI thread, then opens it in a new screen or renders it inline. The
 * constructor shows a loading dialog at once. doInBackground stores the result in a field, and
 * onPostExecute reads that field on the UI thread and dismisses the dialog after handling success,
 * a server failure or a missing result. An open mode of 0 starts a BaseActivity, 1 starts it for a
 * result, and a negative mode adds a personal-center view to the given container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.component.LayoutRelative;
import cn.zhui.client3016606.view.WeShopPersonalCenterView;

public final class HomePageOpenTask extends AsyncTask<Object, Object, Object>
{
	private HomePageResult homePage;
	private Context context;
	private ActionItem actionItem;
	private int openMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog progressDialog;
	private Intent intent;
	
	public HomePageOpenTask(Context context, ActionItem actionItem, int openMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.openMode = openMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// The dialog appears as soon as the task is constructed, before execute is called, so
		// construction belongs on the UI thread.
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object... params) 
	{
		 return fetchHomePage();
	}

	@Override
	protected final void onPostExecute(Object result) 
	{
		// A null page means the request threw, because fetchHomePage then leaves the field unset;
		// the generic unknown-error text is shown.
		if(this.homePage != null)
        {
        	if(this.homePage.status.success)
        	{
        		if(openMode >= 0)
        		{
        			// The whole result and the action item travel as extras, and the item's id,
        			// source and parameter fields are also sent separately.
        			intent = new Intent(context,BaseActivity.class);
            		intent.putExtra("HomePage", this.homePage);
            		intent.putExtra("ActionItem", actionItem);
            		intent.putExtra("ZID", actionItem.zid);
            		intent.putExtra("ActionID", actionItem.actionId);
            		intent.putExtra("SourceID", actionItem.sourceId);
            		intent.putExtra("ActionParam", actionItem.actionParam);
            		intent.putExtra("InnerItem", innerItem);
            		// Without keepHistory the opened activity is kept out of the back stack once
            		// the user leaves it.
            		if(!actionItem.keepHistory)
            			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					// Mode 1 uses request code 60234, the same code ReceiverInfoLoadTask uses and
					// ReceiverInfoResultListener checks.
					if(openMode == 0)
	            		context.startActivity(intent);
	            	else if(openMode == 1)
	            		((Activity) context).startActivityForResult(intent, 60234);
        		}
        		else
        		{
        			// With a negative mode no new screen opens; the page is bound into a view
        			// sized by the given params, and for that the context has to be a
        			// BaseActivity.
        			WeShopPersonalCenterView personalCenterView = new WeShopPersonalCenterView(context);
        			personalCenterView.setLayoutParams(layoutParams);
        			personalCenterView.bindData((BaseActivity) context, actionItem, this.homePage);
        			container.addView(personalCenterView);
        		}
            }
            else
            {
            	// The server answered but reported failure, so its own message and status are
            	// shown.
            	ActionHandler.showMessage((Activity) context, this.homePage.status.message, this.homePage.status);
            }
        }
        else
        {
        	ActionHandler.showMessage((Activity) context, context.getString(R.string.error_unknown),null);
        }
		progressDialog.dismiss();
		super.onPostExecute(result);
	}

	private HomePageResult fetchHomePage()
	{
		try
        {
			// The action parameter is sent with the fixed arguments 1 and 20.
			this.homePage = ServerApi.loadHomePage(context, actionItem.actionParam, 1, 20);
        }
		catch (Exception ex)
		{
			// On failure the field stays null, which onPostExecute reports as an unknown error.
			ex.printStackTrace();
			progressDialog.dismiss();
		}
		return this.homePage;
	}
}
