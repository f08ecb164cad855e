/*
 * Linear layout that inflates module_list into itself and exposes the MyListView found by
 * module_list_view as the public list field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3016606.component.ModulePageLayout;
import cn.zhui.client3016606.component.MyListView;

public final class ListModuleView extends LinearLayout
{
	public MyListView list;
	public ListModuleView(ModulePageLayout modulePageLayout, Context context)
	{
		super(context);
		View.inflate(context, R.layout.module_list, this);
		this.list = (MyListView)this.findViewById(R.id.module_list_view);
	}
}
