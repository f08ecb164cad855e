/* Stand-in for the Google maps SDK's map: keeps markers and my-location; draws nothing. */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public final class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final ArrayList<Marker> markers = new ArrayList<Marker>();
    private final UiSettings uiSettings = new UiSettings();
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    boolean myLocation;
    /** The view that shows this map. */
    MapView view;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        this.markers.add(marker);
        this.view.render(null, null);
        return marker;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setMyLocationEnabled(boolean on) {
        this.myLocation = on;
        this.view.render(null, null);
    }

    public UiSettings getUiSettings() {
        return this.uiSettings;
    }

    /**
     * Ignored, so animateCamera does nothing either; Google's map moves the camera.
     */
    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public ArrayList<Marker> getMarkers() {
        return this.markers;
    }

    /** The touch on a marker: shows its info window; returns the window's view. */
    public View performMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // An adapter must be set, and only its getInfoWindow is asked; Google's map falls back to
        // getInfoContents and then to its own default window.
        View infoWindow = this.infoWindowAdapter.getInfoWindow(marker);
        this.view.render(marker, infoWindow);
        return infoWindow;
    }

    /** The touch on a shown info window. */
    public void performInfoWindowClick(Marker marker) {
        this.infoWindowClickListener.onInfoWindowClick(marker);
    }
}
