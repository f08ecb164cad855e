/* Stand-in for the Google maps SDK's map view: a "[marker: title]" row per marker, my location, then the info window shown. */
package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();
    private final LinearLayout rows;

    public MapView(Context context) {
        super(context);
        this.rows = new LinearLayout(context);
        this.rows.setOrientation(LinearLayout.VERTICAL);
        addView(this.rows, new FrameLayout.LayoutParams(-2, -2));
        this.map.view = this;
    }

    /**
     * Never null here; Google's view can give null when the map is unavailable.
     */
    public GoogleMap getMap() {
        return this.map;
    }

    /** Lists the markers, my location when on, and under them the info window shown, if any. */
    void render(final Marker shown, View infoWindow) {
        this.rows.removeAllViews();
        for (final Marker marker : this.map.getMarkers()) {
            TextView row = new TextView(getContext());
            row.setText("[marker: " + marker.getTitle() + "]");
            row.setPadding(8, 8, 8, 8);
            row.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    map.performMarkerClick(marker);
                }
            });
            this.rows.addView(row);
        }
        if (this.map.myLocation) {
            TextView row = new TextView(getContext());
            // Shows the fixed device coordinates, not a fix the map obtained; Google's map draws
            // its my-location dot from a real fix.
            row.setText("[my location " + LocationClient.deviceLatitude + ", " + LocationClient.deviceLongitude + "]");
            this.rows.addView(row);
        }
        if (infoWindow != null) {
            if (infoWindow.getParent() != null) {
                ((ViewGroup) infoWindow.getParent()).removeView(infoWindow);
            }
            infoWindow.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    map.performInfoWindowClick(shown);
                }
            });
            this.rows.addView(infoWindow);
        }
    }
}
