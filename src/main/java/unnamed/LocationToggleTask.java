/*
 * Toggles the my-location layer on the Google map activity, switching the button image, the
 * compass and the activity's flag together. When turning on, it opens the system location settings
 * if location services are off. Otherwise it centres the camera on the client's last known
 * location.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class LocationToggleTask implements Runnable {
	private GMapLocateClickListener host;

	LocationToggleTask(GMapLocateClickListener listener) {
		this.host = listener;
	}

	@Override
	public final void run() {
		// The activity's stored flag, not the map's own state, decides which way the toggle goes.
		if (CListGMapView.isMyLocationOn(this.host.activity)) {
			CListGMapView.getGoogleMap(this.host.activity).setMyLocationEnabled(false);
			CListGMapView.getLocateButton(this.host.activity).setBackgroundResource(R.drawable.ic_location);
			CListGMapView.getGoogleMap(this.host.activity).getUiSettings().setCompassEnabled(false);
			CListGMapView.setMyLocationOn(this.host.activity, false);
		} else {
			CListGMapView.getGoogleMap(this.host.activity).setMyLocationEnabled(true);
			CListGMapView.getLocateButton(this.host.activity).setBackgroundResource(R.drawable.ic_location_light);
			CListGMapView.getGoogleMap(this.host.activity).getUiSettings().setCompassEnabled(true);
			CListGMapView.setMyLocationOn(this.host.activity, true);
			// The layer and flag are already on at this point, so after the settings screen the
			// layer stays enabled.
			if (!CListGMapView.isLocationServiceEnabled(this.host.activity)) {
				Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				this.host.activity.startActivity(intent);
			} else if ((CListGMapView.getLocationClient(this.host.activity) != null)
					&& (CListGMapView.getLocationClient(this.host.activity).isConnected())
					&& (CListGMapView.getLocationClient(this.host.activity).getLastLocation() != null)) {
				// The camera only moves when a connected client has a fix. It centres on the last
				// fix at zoom 14.
				CListGMapView.getGoogleMap(this.host.activity).animateCamera(
						CameraUpdateFactory.newLatLngZoom(
								new LatLng(CListGMapView.getLocationClient(this.host.activity).getLastLocation()
										.getLatitude(), CListGMapView.getLocationClient(this.host.activity)
										.getLastLocation().getLongitude()), 14f));
			}
		}
	}
}
