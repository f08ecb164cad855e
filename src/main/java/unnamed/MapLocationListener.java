/*
 * Receives fixes from the Baidu location client and copies latitude, longitude, accuracy radius
 * and direction into the view's shared location data. It passes that data to the location overlay,
 * refreshes the map and animates to the fix. Null fixes are ignored, and point-of-interest
 * callbacks do nothing.
 */
package unnamed;

import cn.zhui.client3016606.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {

	private CListMapView mapView;

	public MapLocationListener(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		CListMapView.getLocationData(this.mapView).latitude = location.getLatitude();
		CListMapView.getLocationData(this.mapView).longitude = location.getLongitude();
		CListMapView.getLocationData(this.mapView).accuracy = location.getRadius();
		CListMapView.getLocationData(this.mapView).direction = location.getDerect();
		CListMapView.getLocationOverlay(this.mapView).setData(CListMapView.getLocationData(this.mapView));
		CListMapView.getMapView().refresh();
		// Degrees become integer microdegrees, so a latitude of 31.2 is sent as 31200000.
		CListMapView.getController(this.mapView).animateTo(
				new GeoPoint((int) (CListMapView.getLocationData(this.mapView).latitude * 1E6),
						(int) (CListMapView.getLocationData(this.mapView).longitude * 1E6)),
				CListMapView.getHandler(this.mapView).obtainMessage(1));
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}
}
