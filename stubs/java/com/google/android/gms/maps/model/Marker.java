/* Stand-in for the Google maps SDK's marker: keeps its title. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final String title;

    public Marker(MarkerOptions options) {
        this.title = options.title;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Does nothing; Google's marker opens its window.
     */
    public void showInfoWindow() {
    }
}
