package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CommodityDetailPageView;

final class CommodityDetailServiceClickListener implements View.OnClickListener{
	
	private DetailPageUpdater holder;
	
	CommodityDetailServiceClickListener(DetailPageUpdater holder){
		this.holder = holder;
	}

	/**
	 * Runs the detail page's service action through ActionHandler.
	 */
	@Override
	public void onClick(View v) {
		ActionItem item = CommodityDetailPageView.getServiceAction(holder.detailView);
		ActionHandler.handle(holder.activity, item, null);
	}
}
