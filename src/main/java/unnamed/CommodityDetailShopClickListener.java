/*
 * Click handler built with a DetailPageUpdater; a tap passes the updater's activity and the detail
 * view's shop action to ActionHandler.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CommodityDetailPageView;

final class CommodityDetailShopClickListener implements View.OnClickListener {
	/**
	 * Supplies both the activity and the detail view on each tap.
	 */
	private DetailPageUpdater updater;

	CommodityDetailShopClickListener(DetailPageUpdater updater) {
		this.updater = updater;
	}

	@Override
	public final void onClick(View v) {
		// Runs the shop action stored on the view at click time, with no extra argument.
		ActionHandler.handle(updater.activity,
				CommodityDetailPageView.getShopAction(updater.detailView), null);
	}
}
