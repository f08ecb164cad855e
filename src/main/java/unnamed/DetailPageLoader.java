/*
 * Runs a commodity detail load and routes the outcome. A loading flag on the detail view stops a
 * second run from overlapping. The commodity's url, id and category feed the server call, and the
 * result is stored on the view. A failed result, or a thrown exception, is posted through the
 * view's handler to show an error. A success passes the detail content to setUI and dismisses the
 * progress dialog.
 */
package unnamed;

import cn.zhui.client3016606.view.CommodityDetailPageView;

public final class DetailPageLoader implements Runnable {

	final CommodityDetailPageView detailView;

	public DetailPageLoader(CommodityDetailPageView view) {
		this.detailView = view;
	}

	@Override
	public final void run() {
		// Only the catch block below clears the flag; after a returned result, whether it
		// succeeded or not, later runs return at once while the flag stays set.
		if (!CommodityDetailPageView.isLoading(detailView)) {
			CommodityDetailPageView.setLoading(detailView, true);
			ServerApi.logDebug("ZhuiDebug", "StartLoadingHtml");
			try {
				CommodityDetailPageView.setDetailResult(detailView,
						ServerApi.loadCommodityDetail(CommodityDetailPageView.getActivity(detailView),
								CommodityDetailPageView.getCommodity(detailView).url, CommodityDetailPageView
										.getCommodity(detailView).commodityId, "",
										CommodityDetailPageView.getCommodity(detailView).category, 1, 0, "", "",
										200, CommodityDetailPageView.getCommodity(detailView), true));
				ServerApi.logDebug("ZhuiDebug", "EndLoadingHtml");
				if (!CommodityDetailPageView.getDetailResult(detailView).result.success) {
					LoadResult result = CommodityDetailPageView.getDetailResult(detailView).result;
					CommodityDetailPageView.getHandler(detailView).post(
							new DetailPageLoadedRunnable(this, result));
				} else {
					// setUI is called directly on the thread running this loader, not posted
					// through the handler.
					detailView.setUI(CommodityDetailPageView.getActivity(detailView),
							CommodityDetailPageView.getDetailResult(detailView).content.detail);
					CommodityDetailPageView.getProgressDialog(detailView).dismiss();
				}
			} catch (Exception e) {
				// Clearing the flag here lets a later run, such as one started by the error
				// dialog's retry, load again.
				CommodityDetailPageView.setLoading(detailView, false);
				CommodityDetailPageView.getProgressDialog(detailView).dismiss();
				CommodityDetailPageView.getHandler(detailView).post(
						new DetailPageErrorDialog(this, e));
			}
		}
	}

}
