/*
 * Click handler that opens the third link's URL of the user info item via ActionHandler, using the
 * user-info view's activity; thirdLink must be non-null when clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopUserInfoView;

public final class UserInfoThirdLinkClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;
	private UserInfoItem info;
	public UserInfoThirdLinkClickListener(WeShopUserInfoView view, UserInfoItem info) {
		this.view = view;
		this.info = info;
		
	}
	@Override
	public final void onClick(View view) {
		ActionHandler.openLink(WeShopUserInfoView.getActivity(this.view), info.thirdLink.url, null);
	}

}
