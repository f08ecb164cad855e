/*
 * Callback interface for receiving one screen MotionEvent at a time.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchCallback {
    void onScreenTouch(MotionEvent event);
}
