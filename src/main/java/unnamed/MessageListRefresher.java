/*
 * Applies a loaded page of messages to the message list view. It hides the loading indicator and,
 * if the load returned items, appends them to the view's shared message list. For page index above
 * 1 the existing adapter is only notified; otherwise a new adapter is built over that same list
 * and attached to the list view. An empty result changes only the loading indicator.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopMessageLastListView;

import java.util.List;

public final class MessageListRefresher implements Runnable
{	
	private WeShopMessageLastListView listView;
	
	public MessageListRefresher(WeShopMessageLastListView listView)
	{
		this.listView = listView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void run()
	{
		WeShopMessageLastListView.getLoadingView(listView).setVisibility(View.GONE);
		if(WeShopMessageLastListView.getLoadResult(listView).items.size() > 0)
		{
			for (MessageItem item : (List<MessageItem>) WeShopMessageLastListView.getLoadResult(listView).items)
			{
				WeShopMessageLastListView.getMessageItems(listView).add(item);
			}
			if (WeShopMessageLastListView.getPageIndex(listView) > 1)
			{
				WeShopMessageLastListView.getAdapter(listView).notifyDataSetChanged();
			} else {
				WeShopMessageLastListView.setAdapter(listView,new MessageListAdapter(listView,WeShopMessageLastListView.getActivity(listView),WeShopMessageLastListView.getImageLoader(listView),WeShopMessageLastListView.getMessageItems(listView)));
				WeShopMessageLastListView.getListView(listView).setAdapter(WeShopMessageLastListView.getAdapter(listView));
			}
		}
	}
	
}
