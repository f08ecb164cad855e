/*
 * Supplies the Google map info window by reusing one view, inflated once, and setting its title
 * field to the marker's title in white. Because getInfoWindow returns a view, it replaces the
 * whole default window, and getInfoContents is not consulted.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CListGMapView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
	private final View infoView;

	public MarkerInfoWindowAdapter(CListGMapView activity) {
		this.infoView = activity.getLayoutInflater().inflate(R.layout.map_content, null);
	}

	@Override
	public final View getInfoContents(Marker m) {
		return null;
	}

	@Override
	public final View getInfoWindow(Marker m) {
		String title = m.getTitle();
		TextView titleUi = ((TextView) this.infoView.findViewById(R.id.title));
		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			titleText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, titleText.length(), 0);
			titleUi.setText(titleText);
		} else {
			// This is cleared for untitled markers because the view is shared and would otherwise
			// keep the previous title.
			titleUi.setText("");
		}

		return this.infoView;
	}
}
