/*
 * Saves the shared Baidu map view's instance state into the given bundle when the screen saves its
 * state.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3016606.view.CListMapView;

public final class MapSaveStateCallback implements StateSavable {

	public MapSaveStateCallback(CListMapView mapView) {
	}

	@Override
	public final void saveState(Bundle outState) {
		CListMapView.getMapView().onSaveInstanceState(outState);
	}
}
