/*
 * Pairs a form field's description with the view that holds its input, so the value can be read
 * back later.
 */
package unnamed;

import android.view.View;

/** A form field and the view that holds its input. */
public final class SavedField {
    public final FieldInfo info;
    public final View view;

    public SavedField(FieldInfo info, View view) {
        this.info = info;
        this.view = view;
    }
}
