/*
 * Refresh callback that sets the detail view's title on its activity through updateTitle, passing
 * null as the second argument.
 */
package unnamed;

import cn.zhui.client3016606.view.CommodityDetailPageView;

public final class DetailPageRefreshTask implements RefreshCallback {
	private CommodityDetailPageView detailView;

	public DetailPageRefreshTask(CommodityDetailPageView v) {
		detailView = v;
	}

	@Override
	public final void refresh() {
		CommodityDetailPageView.getActivity(detailView).updateTitle(
				CommodityDetailPageView.getTitle(detailView), null);
	}

}
