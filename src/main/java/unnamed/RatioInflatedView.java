/*
 * Inflates the layout named by nameTag into itself and sizes it to the page's content width at an
 * 8:5 ratio. For example, 320 px wide gives 320*5/8 = 200 px tall.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3016606.component.ModulePageLayout;

public final class RatioInflatedView extends LinearLayout
{
	public View content;
	public RatioInflatedView(ModulePageLayout modulePageLayout, Context context, String nameTag)
	{
		super(context);
		this.content = View.inflate(context, DisplayUtils.getLayoutId(context, nameTag), this);
		this.content.setLayoutParams(new LinearLayout.LayoutParams(ModulePageLayout.getContentWidth(modulePageLayout), ModulePageLayout.getContentWidth(modulePageLayout) * 5 / 8));
	}
}
