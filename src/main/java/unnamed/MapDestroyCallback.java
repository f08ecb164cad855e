/*
 * Destroy hook for the Baidu map screen: stops the location client when one exists, then destroys
 * the shared map view.
 */
package unnamed;

import cn.zhui.client3016606.view.CListMapView;

public final class MapDestroyCallback implements Destroyable {
	private CListMapView mapView;

	public MapDestroyCallback(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void destroy() {
		if (CListMapView.getLocationClient(this.mapView) != null)
			CListMapView.getLocationClient(this.mapView).stop();
		CListMapView.getMapView().destroy();
	}
}
