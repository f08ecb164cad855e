/*
 * Appends a later page of friend dynamics to the view's shared list, then redraws the adapter and
 * ends the refresh state; the page loader queues it on the view's handler.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopFriendDynamicView;

final class AppendDynamicRunnable implements Runnable
{
	private FriendDynamicPageLoader loader;
	private DynamicPage page;
	
	AppendDynamicRunnable(FriendDynamicPageLoader friendDynamicPageLoader, DynamicPage page)
	{
		loader = friendDynamicPageLoader;
		this.page = page;
	}

	public final void run()
	{
		if (page.dynamics.size() > 0)
        {
            WeShopFriendDynamicView.getDynamics(loader.view).addAll(page.dynamics);
        }
        // Rebinding the adapter to the same list keeps it in step even when the page brought no
        // items.
        WeShopFriendDynamicView.getAdapter(loader.view).items = WeShopFriendDynamicView.getDynamics(loader.view);
        WeShopFriendDynamicView.getAdapter(loader.view).notifyDataSetChanged();
        WeShopFriendDynamicView.finishRefresh(loader.view);
	}
}
