/* Stand-in for the Baidu map SDK's camera controller: keeps zoom and centre. */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private int zoom;
    private GeoPoint center;
    private boolean clickable;

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setCenter(GeoPoint center) {
        this.center = center;
    }

    public void enableClick(boolean clickable) {
        this.clickable = clickable;
    }

    /** Pans at once and sends the message when done. */
    public void animateTo(GeoPoint point, Message done) {
        this.center = point;
        if (done != null && done.getTarget() != null) {
            done.sendToTarget();
        }
    }

    public GeoPoint getCenter() {
        return this.center;
    }
}
