/* Stand-in for the Baidu map SDK's camera controller: keeps the centre. */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private GeoPoint center;

    public void setZoom(int zoom) {
    }

    public void setCenter(GeoPoint center) {
        this.center = center;
    }

    public void enableClick(boolean clickable) {
    }

    /** Pans at once and sends the message when done. */
    public void animateTo(GeoPoint point, Message done) {
        this.center = point;
        done.sendToTarget();
    }

    public GeoPoint getCenter() {
        return this.center;
    }
}
