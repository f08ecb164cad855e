/*
 * Keeps a list of activities that callers add and remove; finishAll finishes every one and then
 * empties the list.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The app's open screens, so that exiting can close them all.
 */
public class ActivityStack {
    private final ArrayList activities = new ArrayList();

    public void add(Activity activity) {
        this.activities.add(activity);
    }

    public void remove(Activity activity) {
        this.activities.remove(activity);
    }

    public void finishAll() {
        // Iterates over a copy, so any removal made while the activities finish cannot disturb the
        // loop.
        for (Object activity : new ArrayList(this.activities)) {
            ((Activity) activity).finish();
        }
        this.activities.clear();
    }
}
