/*
 * Click listener for the user-info view that passes a stored link's URL to ActionHandler.openLink
 * with a null third argument; the item is read when clicked, not when the listener is built.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopUserInfoView;

/**
 * Opens info.fourthLink.url with the view's activity. fourthLink must not be null.
 */
public final class UserInfoFourthLinkClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;
	private UserInfoItem info;
	public UserInfoFourthLinkClickListener(WeShopUserInfoView view, UserInfoItem info) {
		this.view = view;
		this.info = info;
		
	}
	@Override
	public final void onClick(View view) {
		ActionHandler.openLink(WeShopUserInfoView.getActivity(this.view), info.fourthLink.url, null);
	}

}
