package unnamed;

import cn.zhui.client3016606.view.WeShopPersonalCenterView;

final class LoadFailureRunnable implements Runnable {
	private PersonalCenterLoader loader;

	LoadFailureRunnable(PersonalCenterLoader loader) {
		this.loader = loader;
	}

	/**
	 * Dismisses the progress dialog after a goods load fails or throws, and takes back its page.
	 */
	public final void run() {
		WeShopPersonalCenterView.getProgressDialog(this.loader.view).dismiss();
		// A failed later page leaves the page count where it was, so "More" asks for it again.
		if (WeShopPersonalCenterView.getGoodsPage(this.loader.view) > 1) {
			WeShopPersonalCenterView.setGoodsPage(this.loader.view, WeShopPersonalCenterView.getGoodsPage(this.loader.view) - 1);
		}
	}
}
