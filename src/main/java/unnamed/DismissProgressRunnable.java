package unnamed;

import cn.zhui.client3016606.view.WeShopPersonalCenterView;

final class DismissProgressRunnable implements Runnable {
	private PersonalCenterFetcher owner;

	DismissProgressRunnable(PersonalCenterFetcher owner) { this.owner = owner; }

	/**
	 * Dismisses the personal center's progress dialog after a failed page, and takes back that page.
	 */
	public final void run() {
		WeShopPersonalCenterView.getProgressDialog(this.owner.view).dismiss();
		// A failed later page leaves the page count where it was, so "More" asks for it again.
		if (WeShopPersonalCenterView.getItemPage(this.owner.view) > 1) {
			WeShopPersonalCenterView.setItemPage(this.owner.view, WeShopPersonalCenterView.getItemPage(this.owner.view) - 1);
		}
	}
}
