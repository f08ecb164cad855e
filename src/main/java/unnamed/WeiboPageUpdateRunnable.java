/*
 * Runnable posted by WeiboPageLoadRunnable when a page load fails; on the handler's thread it
 * passes the failed load result to the detail view's showLoadResult for display.
 */
package unnamed;

import cn.zhui.client3016606.view.WeiboDetailPageView;

final class WeiboPageUpdateRunnable implements Runnable {
	private WeiboPageLoadRunnable parent;
	private LoadResult result;
	WeiboPageUpdateRunnable(WeiboPageLoadRunnable parent, LoadResult result) {
		this.parent = parent;
		this.result = result;
	}
	@Override
	public final void run() {
		parent.view.showLoadResult(WeiboDetailPageView.getActivity(parent.view), this.result);
		
	}
		

}
