/*
 * Locate button handler for the Baidu map view that posts the locate toggle to the view's handler
 * instead of running it inline.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CListMapView;

public final class MapLocateClickListener implements View.OnClickListener {

	final CListMapView mapView;

	public MapLocateClickListener(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void onClick(View v) {
		CListMapView.getHandler(this.mapView).post(new LocateToggleTask(this));
	}
}
