/*
 * Refresh callback that restarts the detail load through startDetailLoad, passing the view's
 * activity as the context argument.
 */
package unnamed;

import cn.zhui.client3016606.view.WeiboDetailPageView;

public final class WeiboDetailRefreshCallback implements ActionCallback  {

	private WeiboDetailPageView view;
	public WeiboDetailRefreshCallback(WeiboDetailPageView view) {
		this.view = view;
	}
	@Override
	public final void onRefresh() {
		WeiboDetailPageView.startDetailLoad(this.view, WeiboDetailPageView.getActivity(this.view));
	}
}
