/*
 * Load callback that starts the detail view's load through startDetailLoad, with the view's
 * activity as context, each time onLoad is called.
 */
package unnamed;

import cn.zhui.client3016606.view.WeiboDetailPageView;

public final class WeiboDetailLoadCallback implements DetailLoadCallback  {

	private WeiboDetailPageView view;
	public WeiboDetailLoadCallback(WeiboDetailPageView view) {
		this.view = view;
	}
	@Override
	public final void onLoad() {
		   WeiboDetailPageView.startDetailLoad(this.view, WeiboDetailPageView.getActivity(this.view));
	}
		
}
