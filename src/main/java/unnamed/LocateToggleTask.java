/*
 * Toggles locating on the Baidu map view and runs through the view's handler after a click on the
 * locate button. Turning it on starts the client if needed, applies the options, requests a fix,
 * enables the compass and lights the button. Turning it off stops the client and reverts the
 * compass and button.
 */
package unnamed;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CListMapView;

final class LocateToggleTask implements Runnable {
	private MapLocateClickListener owner;

	LocateToggleTask(MapLocateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The flag is flipped first, so the branch below acts on the new state.
		CListMapView.setLocating(this.owner.mapView, !CListMapView.isLocating(this.owner.mapView));

		if (CListMapView.isLocating(this.owner.mapView)) {
			if (!CListMapView.getLocationClient(this.owner.mapView).isStarted()) {
				CListMapView.getLocationClient(this.owner.mapView).start();
			}
			CListMapView.initLocationOption(this.owner.mapView);
			CListMapView.getLocationClient(this.owner.mapView).requestLocation();
			CListMapView.getLocationOverlay(this.owner.mapView).enableCompass();
			CListMapView.getLocateButton(this.owner.mapView).setBackgroundResource(
					R.drawable.ic_location_light);
		} else {
			if (CListMapView.getLocationClient(this.owner.mapView).isStarted()) {
				CListMapView.getLocationClient(this.owner.mapView).stop();
			}
			CListMapView.getLocationOverlay(this.owner.mapView).disableCompass();
			CListMapView.getLocateButton(this.owner.mapView).setBackgroundResource(R.drawable.ic_location);
		}
	}
}
