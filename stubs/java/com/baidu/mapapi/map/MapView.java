/* Stand-in for the Baidu map SDK's map view: no map, a "[marker n]" row per marker (a tap on it taps the marker). */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    /** A child's place: a map point (or none) and an alignment; the stand-in ignores both. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height, GeoPoint point, int align) {
            super(width, height);
        }
    }

    private final MapController controller = new MapController();
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private LinearLayout markerRows;

    public MapView(Context context) {
        super(context);
    }

    public MapController getController() {
        return this.controller;
    }

    public List<Overlay> getOverlays() {
        return this.overlays;
    }

    public void setBuiltInZoomControls(boolean on) {
    }

    /**
     * Rebuilds the rows from the overlays in list order, numbering markers across all layers;
     * Baidu redraws the map instead, so the rows and their taps exist only here.
     */
    public void refresh() {
        if (this.markerRows == null) {
            this.markerRows = new LinearLayout(getContext());
            this.markerRows.setOrientation(LinearLayout.VERTICAL);
            addView(this.markerRows, new FrameLayout.LayoutParams(-2, -2));
        }
        this.markerRows.removeAllViews();
        int n = 0;
        for (Overlay overlay : this.overlays) {
            if (overlay instanceof ItemizedOverlay) {
                final ItemizedOverlay<?> items = (ItemizedOverlay<?>) overlay;
                for (int i = 0; i < items.size(); i++) {
                    final GeoPoint point = items.getItem(i).getPoint();
                    TextView row = new TextView(getContext());
                    row.setText("[marker " + (++n) + "]");
                    row.setPadding(8, 8, 8, 8);
                    row.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            items.onTap(point, MapView.this);
                        }
                    });
                    this.markerRows.addView(row);
                }
            } else if (overlay instanceof MyLocationOverlay && ((MyLocationOverlay) overlay).getMyLocation() != null) {
                TextView row = new TextView(getContext());
                LocationData data = ((MyLocationOverlay) overlay).getMyLocation();
                row.setText("[my location " + data.latitude + ", " + data.longitude + "]");
                this.markerRows.addView(row);
            }
        }
        invalidate();
    }

    /**
     * Only sets the params; Android's ViewGroup first checks that the view is a child and throws
     * if not.
     */
    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle state) {
    }

    public void destroy() {
        removeAllViews();
        this.markerRows = null;
        this.overlays.clear();
    }
}
