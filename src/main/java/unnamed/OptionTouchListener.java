/*
 * Gives pressed feedback on an option row: a translucent dark tint on press, cleared on release or
 * cancel. It returns false, so the row's click listener still receives the tap.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Marks an option row while it is pressed; the tap goes on to the row's click listener. */
final class OptionTouchListener implements View.OnTouchListener {
    /**
     * Both arguments are ignored, so one listener works the same for any row.
     */
    OptionTouchListener(OptionListAdapter adapter, int position) {
    }

    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 0x33000000 is ARGB black with alpha 0x33, a light dark tint over the row.
            view.setBackgroundColor(0x33000000);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // CANCEL is handled as well, so the tint clears when the touch leaves the row or the
            // list takes it for a scroll.
            view.setBackgroundColor(0);
        }
        return false;
    }
}
