/* Stand-in for the Baidu map SDK's marker item: a point. */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
    private final GeoPoint point;

    /**
     * Title and snippet are dropped; Baidu's item keeps them.
     */
    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
    }

    public GeoPoint getPoint() {
        return this.point;
    }
}
