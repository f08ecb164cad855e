/* Stand-in for the Google maps SDK's camera move. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    /**
     * Target and zoom are dropped, so no update moves anything.
     */
    CameraUpdate(LatLng target, float zoom) {
    }
}
