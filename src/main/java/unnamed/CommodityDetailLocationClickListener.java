/*
 * Click listener for the detail page's location entry; it reads the action from the updater's
 * detail view on each tap, not when the listener is built.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CommodityDetailPageView;

final class CommodityDetailLocationClickListener implements View.OnClickListener{
	
	private DetailPageUpdater updater;
	
	CommodityDetailLocationClickListener(DetailPageUpdater updater){
		this.updater = updater;
	}

	/**
	 * Runs the detail page's location action through ActionHandler.
	 */
	@Override
	public void onClick(View v) {
		ActionItem item = CommodityDetailPageView.getLocationAction(updater.detailView);
		ActionHandler.handle(updater.activity, item, null);
	}
}
