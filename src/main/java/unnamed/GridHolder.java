/*
 * Gives a grid cell a click listener tied to the action it shows.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CListGridView;

/** Binds a cell of a server grid to its action. */
public final class GridHolder {
    final CListGridView gridView;

    public GridHolder(CListGridView gridView) {
        this.gridView = gridView;
    }

    public void bind(View cell, ActionItem item) {
        // Replaces any earlier listener, so a reused cell opens only its latest action.
        cell.setOnClickListener(new GridItemClickListener(this, item));
    }
}
