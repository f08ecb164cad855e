/*
 * Loads the first page of a favourites list in the background, then on the UI thread either opens
 * it in a new screen or embeds it into the given container. A loading dialog is shown from
 * construction until the post step. The parsed list is kept in the result field, and the post step
 * reads that field. A null result means the request threw, and a connection-failed message is
 * shown.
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
import cn.zhui.client3016606.view.CListView;

public final class FavListLoadTask extends AsyncTask
{
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog progressDialog;
	private Intent intent;
	private ListInfo result;
	
	public FavListLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		super();
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}
	
	protected final Object doInBackground(Object[] ps)
	{
		return loadFavorites();
	}
	
	protected final void onPostExecute(Object obj)
	{
		ListInfo listInfo = (ListInfo) obj;
		if (result != null)
		{
			// A result that reports failure shows the server's message and status instead.
			if (result.status.success)
			{
				// a negative mode embeds the list into the container instead of opening a new screen
				if (mode >= 0)
				{
					// Mode 0 starts the list screen plainly and mode 1 starts it for a result with
					// request code 60234; the extras carry the list and the action's fields.
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ListInfo", result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID",  actionItem.zid);
					intent.putExtra("ActionID",  actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without the history flag, the opened screen is left out of the back stack.
					if (!actionItem.keepHistory) intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (mode == 0) context.startActivity(intent);
					else if (mode == 1) ((Activity)context).startActivityForResult(intent, 60234);
					
				}
				else
				{
					CListView clv = new CListView(context);
					clv.setLayoutParams(layoutParams);
					clv.init((BaseActivity)context, actionItem, result);
					container.addView(clv);
				}
			}
			else
				ActionHandler.showMessage((Activity)context, result.status.message, result.status);
		}
		else
		{
			ActionHandler.showMessage((Activity)context, context.getString(R.string.connectfailed), null);
		}
		progressDialog.dismiss();
		super.onPostExecute(listInfo);
	}
	
	private ListInfo loadFavorites()
	{
		try
		{
			Context context = this.context;
			String action = actionItem.actionParam;
			// Example: action param a=1 gives the base URL, then /weshop/item/WsItemFavList., the
			// suffix, ?a=1&CurrentPage=1&PageSize=20 and the common params; page and size are
			// fixed.
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/item/WsItemFavList." + ServerConfig.pageSuffix + "?" + action + "&CurrentPage=1&PageSize=20" + ServerConfig.getCommonParams(context);
			result = new ListInfo(HttpClient.request(context, url, 0, true, false));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			progressDialog.dismiss();
		}
		return result;
	}
}
