/* Stand-in for the Google maps SDK's marker: keeps its place, title and info-window state. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private boolean infoShown;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
    }

    public String getTitle() {
        return this.title;
    }

    public void showInfoWindow() {
        this.infoShown = true;
    }
}
