/*
 * Click handler that opens OptionListActivity from the user-info view's activity for a result with
 * request code 60234, marking the launch as extended and as coming from user info.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.OptionListActivity;
import cn.zhui.client3016606.view.WeShopUserInfoView;

public final class HideAccountOptionClickListener implements View.OnClickListener {

	private WeShopUserInfoView view;
	public HideAccountOptionClickListener(WeShopUserInfoView view) {
		this.view = view;
	}
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(WeShopUserInfoView.getActivity(this.view),
				OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);
		// HideAccount is put as true for flag "1" and false for "0"; any other value leaves the
		// extra out. The flag must be non-null, since equals is called on it.
		if (WeShopUserInfoView.getHideAccountFlag(this.view).equals("1")) {
			intent.putExtra("HideAccount", true);
		} else if (WeShopUserInfoView.getHideAccountFlag(this.view).equals("0")) {
			intent.putExtra("HideAccount", false);
		}
		WeShopUserInfoView.getActivity(this.view).startActivityForResult(intent,
				60234);
	}

}
