package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopFinishView;

public final class FilterClickListener implements View.OnClickListener
{
	private WeShopFinishView view;
	
	public FilterClickListener(WeShopFinishView view)
	{
		this.view = view;
	}

	public final void onClick(View v)
	{
		ActionItem actionItem = new ActionItem();
		actionItem.type = 232;
		actionItem.actionParam = "FilterType=0";
		// Builds a fresh action on each click, filter type 0, and runs it through FilterRequestTask
		// in mode 1.
		new FilterRequestTask(WeShopFinishView.getActivity(view), actionItem, 1, null, null, null).execute();
	}
}
