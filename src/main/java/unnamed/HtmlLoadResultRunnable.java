/*
 * Runnable posted from HtmlLoadRunnable when the server reports an unsuccessful load; on the
 * handler's thread it passes that load result to the detail view's showLoadResult.
 */
package unnamed;

import cn.zhui.client3016606.view.WeiboDetailPageView;

final class HtmlLoadResultRunnable implements Runnable  {
	private HtmlLoadRunnable parent;
	private LoadResult result;
	HtmlLoadResultRunnable(HtmlLoadRunnable parent, LoadResult result) {
		this.parent = parent;
		this.result = result;
	}
	@Override
	public final void run() {
		parent.view.showLoadResult(WeiboDetailPageView.getActivity(parent.view), this.result);
		
	}
	
}
