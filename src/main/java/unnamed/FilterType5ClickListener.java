/*
 * Click handler that records action 232 and executes a FilterRequestTask on the user-info view's
 * activity for an action item of type 232 whose parameter is FilterType=5, passing mode 1 and
 * nulls.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopUserInfoView;

public final class FilterType5ClickListener implements View.OnClickListener  {

	private WeShopUserInfoView view;
	public FilterType5ClickListener(WeShopUserInfoView view) {
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
	    actionItem.type = 232;
	    WeShopUserInfoView.trackAction(this.view, 232);
	    actionItem.actionParam = "FilterType=5";
		FilterRequestTask task = 
				new FilterRequestTask(WeShopUserInfoView.getActivity(this.view), 
						actionItem, 1, null, null, null);
		task.execute();
	}

}
