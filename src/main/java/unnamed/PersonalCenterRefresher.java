package unnamed;

import cn.zhui.client3016606.view.WeShopPersonalCenterView;

public final class PersonalCenterRefresher implements Runnable {
	final WeShopPersonalCenterView view;

	public PersonalCenterRefresher(WeShopPersonalCenterView view) {
		this.view = view;
	}

	public final void run() {
		try {
			// Requests the refresh page, 20 per page, with unchanged action parameters; a failed
			// status or an exception posts the failure runnable.
			HomePageResult result = ServerApi.loadHomePage(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getActionItem(this.view).actionParam, WeShopPersonalCenterView.getRefreshPage(this.view), 20);
			if (result.status.success)
				WeShopPersonalCenterView.getUiHandler(this.view).post(new PersonalCenterRefreshUpdater(this, result));
			else
				WeShopPersonalCenterView.getUiHandler(this.view).post(new RefreshFailureRunnable(this));
		}
		catch (Exception e) {
			WeShopPersonalCenterView.getUiHandler(this.view).post(new RefreshFailureRunnable(this));
			e.printStackTrace();
		}
	}
}
