/*
 * Both dynamic loaders post this to the view's handler when a load fails, to end the refresh
 * state.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopFriendDynamicView;

public final class RefreshDynamicRunnable implements Runnable
{
	private WeShopFriendDynamicView view;

	public RefreshDynamicRunnable(WeShopFriendDynamicView view)
	{
		this.view = view;
	}

	public final void run()
	{
		WeShopFriendDynamicView.finishRefresh(view);
	}
}
