/*
 * Loads a further page of friend dynamics for the page number the view holds and updates the
 * stored page position and finished flag. It drops empty attachments and posts an append to the
 * view's handler two seconds later. On an exception or an unsuccessful status, it steps the
 * current page back by one and posts only the end of the refresh.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopFriendDynamicView;

public final class FriendDynamicPageLoader implements Runnable
{
	final WeShopFriendDynamicView view;
	
	public FriendDynamicPageLoader(WeShopFriendDynamicView view)
	{
		this.view = view;
	}

	public final void run()
	{
		try
		{
			// Reads the current page as stored in the view, so that value must already name the
			// page wanted.
			DynamicPage page = ServerApi.getFriendDynamics(WeShopFriendDynamicView.getActivity(view), WeShopFriendDynamicView.getCurrentPage(view), 20);
			if (page.status.success)
			{
				WeShopFriendDynamicView.setCurrentPage(view, page.paging.currentPage);
		        WeShopFriendDynamicView.setPageCount(view, page.paging.pageCount);
		        if (WeShopFriendDynamicView.getCurrentPage(view) == WeShopFriendDynamicView.getPageCount(view))
		        {
		            WeShopFriendDynamicView.getLoadState(view).finished = true;
		        }
		        else
		        {
		        	WeShopFriendDynamicView.getLoadState(view).finished = false;
		        }
		        // drop type-4 entries whose attachment has no content
		        int index = 0;
                for (; index < page.dynamics.size(); index ++)
                {
                	if (((DynamicItem) page.dynamics.get(index)).type == 4 && ((DynamicItem) page.dynamics.get(index)).attachment.content == null)
                	{
                		page.dynamics.remove(index);
                		// Stepping the index back after a removal re-checks the item that shifted
                		// into this slot: removing index 2 moves index 3 to 2, which the next pass
                		// visits.
                		index -= 1;
                	}
                }
		        WeShopFriendDynamicView.getHandler(view).postDelayed(new AppendDynamicRunnable(this, page), 2000L);
		        return;
			}
		}
		catch (Exception ex)
        {
            ex.printStackTrace();
        }
		// A failed page leaves the page count where it was.
		WeShopFriendDynamicView.setCurrentPage(view, WeShopFriendDynamicView.getCurrentPage(view) - 1);
		WeShopFriendDynamicView.getHandler(view).post(new RefreshDynamicRunnable(view));
	}
}
