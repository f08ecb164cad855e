/*
 * Stand-in for the Baidu map SDK's map view. It draws no map (the renderer is the SDK's); it keeps
 * the controller, the overlays and the child views placed at map points, so the screen's code runs.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    /** A child's place: a map point (or none) and an alignment. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public GeoPoint point;
        public int align;

        public LayoutParams(int width, int height, GeoPoint point, int align) {
            super(width, height);
            this.point = point;
            this.align = align;
        }
    }

    private final MapController controller = new MapController();
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private boolean zoomControls;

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
        this.zoomControls = on;
    }

    public void refresh() {
        invalidate();
    }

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
        this.overlays.clear();
    }
}
