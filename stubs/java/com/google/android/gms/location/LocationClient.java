/* Stand-in for the Google play-services location client: connects at once, reports the device's fix. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

public class LocationClient {
    public static double deviceLatitude = 22.5431;
    public static double deviceLongitude = 114.0579;
    private boolean connected;

    public LocationClient(Context context) {
    }

    public void connect() {
        this.connected = true;
    }

    public void disconnect() {
        this.connected = false;
    }

    public boolean isConnected() {
        return this.connected;
    }

    /**
     * Answers with the fixed coordinates whether connected or not; Google's client throws before
     * it is connected.
     */
    public Location getLastLocation() {
        Location location = new Location("stand-in");
        location.setLatitude(deviceLatitude);
        location.setLongitude(deviceLongitude);
        return location;
    }
}
