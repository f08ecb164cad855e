/*
 * Click handler that records action 232 and then runs a FilterRequestTask for a new action item of
 * type 232 with parameter FilterType=3, using the user-info view's activity as context, mode 1 and
 * null for the rest.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopUserInfoView;

public final class FilterType3ClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;
	public FilterType3ClickListener(WeShopUserInfoView view) {
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
		 ActionItem actionItem = new ActionItem();
		    actionItem.type = 232;
		    WeShopUserInfoView.trackAction(this.view, 232);
		    actionItem.actionParam = "FilterType=3";
			FilterRequestTask task = 
					new FilterRequestTask(WeShopUserInfoView.getActivity(this.view), 
							actionItem, 1, null, null, null);
			task.execute();
	}

}
