/* Stand-in for the Baidu map SDK's my-location layer: keeps the last fix and the compass switch. */
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
    private LocationData data;
    private boolean compass;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public LocationData getMyLocation() {
        return this.data;
    }

    public void enableCompass() {
        this.compass = true;
    }

    public void disableCompass() {
        this.compass = false;
    }
}
