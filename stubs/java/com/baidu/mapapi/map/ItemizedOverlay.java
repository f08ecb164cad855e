/* Stand-in for the Baidu map SDK's marker layer: onTap(point) hits the marker at that point. */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
    private final ArrayList<T> items = new ArrayList<T>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
    }

    public void addItem(List<T> list) {
        this.items.addAll(list);
    }

    public T getItem(int index) {
        return this.items.get(index);
    }

    public int size() {
        return this.items.size();
    }

    protected boolean onTap(int index) {
        return false;
    }

    /**
     * Only a point equal to a marker's, to the microdegree, hits it; Baidu hit-tests the area of
     * the drawn marker.
     */
    public boolean onTap(GeoPoint point, MapView mapView) {
        for (int i = 0; i < this.items.size(); i++) {
            GeoPoint p = this.items.get(i).getPoint();
            if (p.getLatitudeE6() == point.getLatitudeE6() && p.getLongitudeE6() == point.getLongitudeE6()) {
                return onTap(i);
            }
        }
        return false;
    }
}
