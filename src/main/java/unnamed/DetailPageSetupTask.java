/*
 * Reload callback that rebuilds the detail view's widgets by calling initViews with the view and
 * its activity.
 */
package unnamed;

import cn.zhui.client3016606.view.CommodityDetailPageView;

public final class DetailPageSetupTask implements LoadCallback {
	private CommodityDetailPageView detailView;

	public DetailPageSetupTask(CommodityDetailPageView v) {
		detailView = v;
	}

	@Override
	public final void reload() {
		CommodityDetailPageView.initViews(detailView, CommodityDetailPageView.getActivity(detailView));
	}

}
