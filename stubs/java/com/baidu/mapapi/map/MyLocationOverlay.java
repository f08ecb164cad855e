/* Stand-in for the Baidu map SDK's my-location layer: keeps the last fix. */
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
    private LocationData data;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public LocationData getMyLocation() {
        return this.data;
    }

    /**
     * Ignored here; Baidu shows the compass.
     */
    public void enableCompass() {
    }

    public void disableCompass() {
    }
}
