/*
 * Inflates module_list into this linear layout and keeps the MyListView with id module_list_view
 * in the public list field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3016606.component.ModulePageLayout;
import cn.zhui.client3016606.component.MyListView;

public final class ListPanelView extends LinearLayout
{
	public MyListView list;
	public ListPanelView(ModulePageLayout modulePageLayout, Context context)
	{
		super(context);
		View.inflate(context, R.layout.module_list, this);
		this.list = (MyListView)this.findViewById(R.id.module_list_view);
	}
}
