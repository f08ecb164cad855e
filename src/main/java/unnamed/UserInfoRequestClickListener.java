/*
 * Click handler that runs an AsyncRequestTask for a new action item of type 262 in mode 1, using
 * the user-info view's activity as context and null for the remaining arguments.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopUserInfoView;

public final class UserInfoRequestClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;
	public UserInfoRequestClickListener(WeShopUserInfoView view) {
		this.view = view;
	}
	@Override
	public final void onClick(View view) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = 262;
		new AsyncRequestTask(WeShopUserInfoView.getActivity(this.view), actionItem, 1, null, null, null).execute();
	}

}
