/*
 * Linear layout that inflates module_roller into itself and exposes the MyRoller found by
 * module_roller_view as the public roller field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3016606.component.ModulePageLayout;
import cn.zhui.client3016606.component.MyRoller;

public final class RollerModuleView extends LinearLayout
{
	public MyRoller roller;
	public RollerModuleView(ModulePageLayout modulePageLayout, Context context)
	{
		super(context);
		View.inflate(context, R.layout.module_roller, this);
		this.roller = (MyRoller)findViewById(R.id.module_roller_view);
	}
}
