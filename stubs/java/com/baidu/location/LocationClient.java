/* Stand-in for the Baidu location SDK's client: a request answers at once with the device's fix. */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;

public class LocationClient {
    /** The position this device reports. */
    public static BDLocation deviceFix = new BDLocation(39.915, 116.404, 30f, 0f);
    private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        this.started = true;
    }

    public void stop() {
        this.started = false;
    }

    public boolean isStarted() {
        return this.started;
    }

    /**
     * Listeners get the fixed deviceFix inside this call; the Baidu client delivers a measured fix
     * later, after locating.
     */
    public int requestLocation() {
        if (!this.started) {
            return 1;
        }
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(this.listeners)) {
            listener.onReceiveLocation(deviceFix);
        }
        return 0;
    }
}
