/*
 * Replaces the view's friend dynamics with a freshly loaded first page: resets the page counter,
 * swaps the list contents, rebinds and redraws the adapter and ends the refresh state.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopFriendDynamicView;

final class DynamicUpdateRunnable implements Runnable
{
	private FriendDynamicLoader loader;
	private DynamicPage page;

	DynamicUpdateRunnable(FriendDynamicLoader friendDynamicLoader, DynamicPage page)
	{
		loader = friendDynamicLoader;
		this.page = page;
	}

	public final void run()
	{
		// Sets page 1 here even though the loader already stored the server's current page.
		WeShopFriendDynamicView.setCurrentPage(loader.view, 1);
        WeShopFriendDynamicView.getDynamics(loader.view).clear();
        WeShopFriendDynamicView.addDynamics(loader.view, page.dynamics);
        WeShopFriendDynamicView.getAdapter(loader.view).items = WeShopFriendDynamicView.getDynamics(loader.view);
        WeShopFriendDynamicView.getAdapter(loader.view).notifyDataSetChanged();
        WeShopFriendDynamicView.finishRefresh(loader.view);
	}
}
