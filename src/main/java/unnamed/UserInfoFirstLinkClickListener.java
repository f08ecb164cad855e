/*
 * Click handler that opens the URL of the user info item's first link through ActionHandler with
 * the user-info view's activity; firstLink must be non-null at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopUserInfoView;

 public final class UserInfoFirstLinkClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;
	private UserInfoItem info;
	public UserInfoFirstLinkClickListener(WeShopUserInfoView view, UserInfoItem info) {
		this.view = view;
		this.info = info;
		
	}
	@Override
	public final void onClick(View view) {
		ActionHandler.openLink(WeShopUserInfoView.getActivity(this.view), info.firstLink.url, null);
	}

}
