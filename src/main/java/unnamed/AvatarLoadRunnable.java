/*
 * Runnable that records action 200009 for the user-info view and then loads the profile avatar URL
 * into the given round image view through the activity's image loader, with a requested size of 70
 * dp.
 */
package unnamed;

import cn.zhui.client3016606.component.RoundImageView;
import cn.zhui.client3016606.view.WeShopUserInfoView;

 public final class AvatarLoadRunnable implements Runnable {

	private WeShopUserInfoView view;
	private UserInfoItem info;
	private RoundImageView avatar;
	public AvatarLoadRunnable(WeShopUserInfoView view, UserInfoItem info, RoundImageView avatar) {
		this.view = view;
		this.info = info;
		this.avatar = avatar;
	}
	@Override
	public final void run() {
		WeShopUserInfoView.trackAction(view, 200009);
		// The same 70.0F size is converted three times: once for the avatar request and once each
		// for the width and height the loader is given.
		WeShopUserInfoView.getActivity(view).imageLoader.load
        (WeShopUserInfoView.getActivity(view), 
        		ServerApi.loadAvatar(WeShopUserInfoView.getActivity(view), info.profile.avatarUrl, DisplayUtils.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F)), avatar, null, DisplayUtils.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), DisplayUtils.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), null, 0);		
	}

}
