/*
 * Linear layout that inflates module_grid into itself and exposes the MyGridView found by
 * module_grid_view as the public grid field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3016606.component.ModulePageLayout;
import cn.zhui.client3016606.component.MyGridView;

public final class GridModuleView extends LinearLayout
{
	public MyGridView grid;
	public GridModuleView(ModulePageLayout modulePageLayout, Context context)
	{
		super(context);
		View.inflate(context, R.layout.module_grid, this);
		this.grid = (MyGridView)this.findViewById(R.id.module_grid_view);
	}
}
