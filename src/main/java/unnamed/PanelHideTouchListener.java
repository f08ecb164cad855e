/*
 * Closes the map view's panel on any touch, without consuming the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.view.CListGMapView;

public final class PanelHideTouchListener implements View.OnTouchListener {

	/**
	 * Points to the map view that owns the panel this listener hides.
	 */
	private CListGMapView view;

	public PanelHideTouchListener(CListGMapView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Any touch hides the panel. Returning false lets the touched view still handle the event.
		this.view.panel.hide();
		return false;
	}

}
