/*
 * Fetches the first page of friend dynamics and records the server's page position and finished
 * flag in the view. It then posts the list replacement to the view's handler two seconds later. An
 * exception or an unsuccessful status posts only the end of the refresh.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopFriendDynamicView;

public final class FriendDynamicLoader implements Runnable
{
	final WeShopFriendDynamicView view;
	
	public FriendDynamicLoader(WeShopFriendDynamicView view)
	{
		this.view = view;
	}
	
	public final void run()
	{
		try
		{
			// Always fetches page 1 with 20 items; a failed load ends the refresh state.
			DynamicPage page = ServerApi.getFriendDynamics(WeShopFriendDynamicView.getActivity(view), 1, 20);
			if (page.status.success)
			{
				WeShopFriendDynamicView.setCurrentPage(view, page.paging.currentPage);
		        WeShopFriendDynamicView.setPageCount(view, page.paging.pageCount);
		        // Equal current page and page count mark loading finished: page 1 of 1 sets the
		        // flag true, while page 1 of 3 sets it false.
		        if (WeShopFriendDynamicView.getCurrentPage(view) == WeShopFriendDynamicView.getPageCount(view))
		        {
		            WeShopFriendDynamicView.getLoadState(view).finished = true;
		        }
		        else
		        {
		        	WeShopFriendDynamicView.getLoadState(view).finished = false;
		        }
		        WeShopFriendDynamicView.getHandler(view).postDelayed(new DynamicUpdateRunnable(this, page), 2000);
		        // Returning here skips the fallback below, so only an exception or an unsuccessful
		        // status reaches it.
		        return;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		WeShopFriendDynamicView.getHandler(view).post(new RefreshDynamicRunnable(view));
	}
}
