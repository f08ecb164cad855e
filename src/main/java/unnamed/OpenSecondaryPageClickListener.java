/*
 * Click handler that opens the page named by MyApplication.secondaryPageSourceId. It builds an
 * action item with action id 20, type 10 and that source id, and passes it to ActionHandler.handle
 * with the login view's activity. When the id is null or empty, it shows a short toast with the
 * cart_wait text instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3016606.MyApplication;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopLoginView;

public final class OpenSecondaryPageClickListener implements View.OnClickListener 
{	
	private WeShopLoginView loginView;

	public OpenSecondaryPageClickListener(WeShopLoginView loginView)
	{
		this.loginView = loginView;
	}
	
	@Override
    public final void onClick(View v) 
	{
		if(MyApplication.secondaryPageSourceId != null && !MyApplication.secondaryPageSourceId.equals(""))
        {
        	ActionItem actionItem = new ActionItem();
        	actionItem.actionId = 20;
        	actionItem.type = 10;
        	actionItem.sourceId = MyApplication.secondaryPageSourceId;
        	ActionHandler.handle(WeShopLoginView.getActivity(loginView),actionItem, null);
        }
        else
        {
        	Toast.makeText(WeShopLoginView.getActivity(loginView), WeShopLoginView.getActivity(loginView).getResources().getString(R.string.cart_wait), Toast.LENGTH_SHORT).show();
        }
	}
}
