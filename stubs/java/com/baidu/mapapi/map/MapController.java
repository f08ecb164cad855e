/* Stand-in for the Baidu map SDK's camera controller: pans at once. */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    public void setZoom(int zoom) {
    }

    /**
     * Ignored here; Baidu recentres the map.
     */
    public void setCenter(GeoPoint center) {
    }

    public void enableClick(boolean clickable) {
    }

    /** Pans at once and sends the message when done. */
    public void animateTo(GeoPoint point, Message done) {
        done.sendToTarget();
    }
}
