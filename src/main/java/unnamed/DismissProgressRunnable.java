package unnamed;

import cn.zhui.client3016606.view.WeShopPersonalCenterView;

final class DismissProgressRunnable implements Runnable {
	private PersonalCenterFetcher owner;

	DismissProgressRunnable(PersonalCenterFetcher owner) { this.owner = owner; }

	/**
	 * Only dismisses the personal center's progress dialog.
	 */
	public final void run() {
		WeShopPersonalCenterView.getProgressDialog(this.owner.view).dismiss();
	}
}
