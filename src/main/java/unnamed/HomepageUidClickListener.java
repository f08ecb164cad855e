/*
 * Click handler that hands ActionHandler a new action item of type 200009 whose parameter is built
 * from the profile uid, using the user-info view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopUserInfoView;

public final class HomepageUidClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;
	private UserInfoItem info;
	public HomepageUidClickListener(WeShopUserInfoView view, UserInfoItem info) {
		this.view = view;
		this.info = info;
	
	}
	@Override
	public final void onClick(View view) {
	   ActionItem actionItem = new ActionItem();
	   actionItem.type = 200009;
	   // For uid 42 the parameter becomes "&hpUid=42"; info.profile must be non-null when clicked.
	   actionItem.actionParam = "&hpUid="+info.profile.uid;
	   ActionHandler.handle(WeShopUserInfoView.getActivity(this.view), actionItem, null);
	}

}
