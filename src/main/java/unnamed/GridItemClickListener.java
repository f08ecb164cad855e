/*
 * Click handler for one grid cell: it records the cell's action as the grid view's selected action
 * and then runs the selected action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CListGridView;

final class GridItemClickListener implements View.OnClickListener {
	private GridHolder holder;
	private ActionItem item;

	GridItemClickListener(GridHolder h, ActionItem a) {
		this.holder = h;
		this.item = a;
	}

	@Override
	public final void onClick(View v) {
		CListGridView.setSelectedAction(this.holder.gridView, this.item);
		CListGridView.runSelectedAction(this.holder.gridView);
	}
}
