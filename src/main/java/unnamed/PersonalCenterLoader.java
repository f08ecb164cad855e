/*
 * Background load of one goods page for the personal center, 20 per page, using the action's
 * parameters plus kid=2. On success it stores the returned page index and page count, marks the
 * list view as ended when the two match, and posts PersonalCenterListUpdater. A failed status or
 * an exception posts LoadFailureRunnable.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopPersonalCenterView;

public final class PersonalCenterLoader implements Runnable {
	final WeShopPersonalCenterView view;

	public PersonalCenterLoader(WeShopPersonalCenterView view) {
		this.view = view;
	}

	public final void run() {
		try {
			HomePageResult result = ServerApi.loadHomePage(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getActionItem(this.view).actionParam + "&kid=2", WeShopPersonalCenterView.getGoodsPage(this.view), 20);

			if (result.status.success) {
                WeShopPersonalCenterView.setGoodsPage(view, result.pageInfo.pageIndex);
                WeShopPersonalCenterView.setGoodsPageCount(view, result.pageInfo.pageCount);

				// Page 3 of 3 sets reachedEnd; page 2 of 3 clears it.
				if (WeShopPersonalCenterView.getGoodsPage(view) == WeShopPersonalCenterView.getGoodsPageCount(this.view)) {
					WeShopPersonalCenterView.getListView(view).reachedEnd = true;
				} else {
					WeShopPersonalCenterView.getListView(view).reachedEnd = false;
				}

				WeShopPersonalCenterView.getUiHandler(this.view).post(new PersonalCenterListUpdater(this, result));
			} else {
				WeShopPersonalCenterView.getUiHandler(view).post(new LoadFailureRunnable(this));
			}
		}
		catch (Exception e)
		{
			WeShopPersonalCenterView.getUiHandler(view).post(new LoadFailureRunnable(this));
			e.printStackTrace();
		}
	}
}
