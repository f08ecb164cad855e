/*
 * On click, builds a type-240 action whose parameter targets the stored user id and runs it
 * through a message list task in mode 0.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopFinishView;

public final class MessageClickListener implements View.OnClickListener
{
	private WeShopFinishView view;
	private long userId;
	
	public MessageClickListener(WeShopFinishView view, long userId)
	{
		this.view = view;
		this.userId = userId;
	}

	public final void onClick(View v)
	{
		ActionItem actionItem = new ActionItem();
		actionItem.type = 240;
		// For example, user id 42 gives &toUID=42.
		actionItem.actionParam = "&toUID=" + userId;
		new MessageListTask(WeShopFinishView.getActivity(view), actionItem, 0, null, null, null).execute();
	}
}
