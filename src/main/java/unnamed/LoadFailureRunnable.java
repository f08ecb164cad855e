package unnamed;

import cn.zhui.client3016606.view.WeShopPersonalCenterView;

final class LoadFailureRunnable implements Runnable {
	private PersonalCenterLoader loader;

	LoadFailureRunnable(PersonalCenterLoader loader) {
		this.loader = loader;
	}

	/**
	 * Dismisses the progress dialog after a goods load fails or throws.
	 */
	public final void run() {
		WeShopPersonalCenterView.getProgressDialog(this.loader.view).dismiss();
	}
}
