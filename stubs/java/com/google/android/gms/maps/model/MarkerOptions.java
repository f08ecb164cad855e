/* Stand-in for the Google maps SDK's marker description. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    String title;

    /**
     * The position is dropped; Google keeps it.
     */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
