/*
 * Opens or closes the map view's panel on each click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CListGMapView;

public final class PanelToggleClickListener implements View.OnClickListener {

	/**
	 * Points to the map view that owns the panel this listener toggles.
	 */
	private CListGMapView view;

	public PanelToggleClickListener(CListGMapView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// This only opens or closes the panel; it fetches no data.
		this.view.panel.toggle();
	}
}
