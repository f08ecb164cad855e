/*
 * Company tab click handler. It clears the selected flag on every item in the shared list and
 * marks its own item. It then redraws the tabs from that list and queries the item's tracking data
 * on a new thread through LogisticQueryTask.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener 
{	
	final WeShopLogisticView logisticView;
	private List list;
	final ActionItem item;
	
	public LogisticItemClickListener(WeShopLogisticView logisticView, List list, ActionItem item)
	{
		this.logisticView = logisticView;
		this.list = list;
		this.item = item;
	}

	@Override
    public final void onClick(View v) 
	{
		for(int i = 0; i < list.size(); i++)
		{
			((ActionItem) list.get(i)).selected = false;
		}
		item.selected = true;
		logisticView.showCompanyTabs(list,WeShopLogisticView.getCompanyTabLayout(logisticView));
		new Thread(new LogisticQueryTask(this)).start();
	}	
}
