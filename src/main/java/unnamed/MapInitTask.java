/*
 * Sets up the Baidu map from its loaded data. It centres on the first item with coordinates at
 * zoom 14, enables clicks and zoom controls, and builds a marker overlay over all items. The
 * overlay's constructor fills the view's overlay item list, so that list is added to the overlay
 * only after construction. The info popup is then inflated and attached to the map, hidden.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitTask implements Runnable {

	private CListMapView mapView;

	public MapInitTask(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void run() {

		// Centres on the first item with coordinates, as the overlay skips those with empty ones.
		// Coordinates are scaled to integer microdegrees, so 39.915 becomes 39915000.
		GeoPoint p = null;
		for (int i = 0; p == null && i < CListMapView.getData(this.mapView).items.size(); i++) {
			MapLocation location = ((MapItem) CListMapView.getData(this.mapView).items.get(i)).detail.location;
			if (!location.latitude.equals("") && !location.longitude.equals("")) {
				p = new GeoPoint((int) (Double.parseDouble(location.latitude) * 1E6),
						(int) (Double.parseDouble(location.longitude) * 1E6));
			}
		}

		// The zoom is set even when no item has coordinates; the centre is then left unchanged.
		CListMapView.getController(this.mapView).setZoom(14);
		if (p != null) {
			CListMapView.getController(this.mapView).setCenter(p);
		}
		CListMapView.getController(this.mapView).enableClick(true);
		CListMapView.getMapView().setBuiltInZoomControls(true);

		Drawable marker = this.mapView
				.getResources().getDrawable(R.drawable.icon_marker);
		// Bounds are set before the drawable becomes the overlay marker, since a drawable without
		// bounds has no area to draw in.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());

		CListMapView.setOverlay(
				this.mapView,
				new MapItemOverlay(this.mapView, marker,
						CListMapView.getData(this.mapView).items, CListMapView.getMapView()));
		CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(this.mapView));
		CListMapView.getOverlay(this.mapView).addItem(CListMapView.getOverlayItems(this.mapView));
		CListMapView.getMapView().refresh();

		LayoutInflater layoutInflater = CListMapView.getActivity(this.mapView).getLayoutInflater();
		CListMapView.setPopupView(layoutInflater.inflate(R.layout.map_content, null));
		// Added once, without an anchor point, and kept hidden until a marker is
		// tapped.
		CListMapView.getMapView().addView(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 0));
		CListMapView.getPopupView().setVisibility(View.GONE);
	}
}
