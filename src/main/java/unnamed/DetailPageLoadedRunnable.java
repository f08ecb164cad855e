/*
 * Posted through the detail view's handler when a load returns a result without success; it passes
 * that result and the view's activity to showLoadError.
 */
package unnamed;

import cn.zhui.client3016606.view.CommodityDetailPageView;

final class DetailPageLoadedRunnable implements Runnable {
	private DetailPageLoader loader;
	private LoadResult result;

	DetailPageLoadedRunnable(DetailPageLoader dpl, LoadResult r) {
		loader = dpl;
		result = r;
	}

	@Override
	public final void run() {
		loader.detailView.showLoadError(
				CommodityDetailPageView.getActivity(loader.detailView), result);
	}
}
