package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CommodityDetailPageView;

final class CommodityDetailLocationClickListener implements View.OnClickListener{
	
	private DetailPageUpdater holder;
	
	CommodityDetailLocationClickListener(DetailPageUpdater holder){
		this.holder = holder;
	}

	/**
	 * Runs the detail page's location action through ActionHandler.
	 */
	@Override
	public void onClick(View v) {
		ActionItem item = CommodityDetailPageView.getLocationAction(holder.detailView);
		ActionHandler.handle(holder.activity, item, null);
	}
}
