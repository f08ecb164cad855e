/* Stand-in for the Google maps SDK's map controls switches. */
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * Ignored; Google's switch shows or hides the compass.
     */
    public void setCompassEnabled(boolean on) {
    }
}
