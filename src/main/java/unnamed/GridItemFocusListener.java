/*
 * Focus listener that paints a grid item's background in the focused grid colour while it has
 * focus and in the normal grid item colour after losing it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.component.MyGridImageTextItem;

public final class GridItemFocusListener implements View.OnFocusChangeListener
{
	public GridItemFocusListener(MyGridImageTextItem myGridImageTextItem)
	{
	}

	@Override
	public final void onFocusChange(final View view, final boolean hasFocus)
	{
		if (hasFocus)
		{
			view.setBackgroundColor(view.getResources().getColor(R.color.grid_item_focused));
		} 
		else
		{
			view.setBackgroundColor(view.getResources().getColor(R.color.grid_item_normal));
		}
	}
}
