package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CommodityDetailPageView;

/**
 * Click listener for the detail page's service entry; it reads the action from the updater's
 * detail view on each tap, not when the listener is built.
 */
final class CommodityDetailServiceClickListener implements View.OnClickListener{
	
	private DetailPageUpdater updater;
	
	CommodityDetailServiceClickListener(DetailPageUpdater updater){
		this.updater = updater;
	}

	/**
	 * Runs the detail page's service action through ActionHandler.
	 */
	@Override
	public void onClick(View v) {
		ActionItem item = CommodityDetailPageView.getServiceAction(updater.detailView);
		ActionHandler.handle(updater.activity, item, null);
	}
}
