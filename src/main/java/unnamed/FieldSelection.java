/*
 * Pairs a check-box field's key with its current comma-separated values; only the values can
 * change after construction.
 */
package unnamed;

import cn.zhui.client3016606.view.ActionView;

/** The values checked in a form's check-box field, comma separated. */
public final class FieldSelection {
    public final String key;
    public String values;

    public FieldSelection(ActionView view, String key, String values) {
        this.key = key;
        this.values = values;
    }
}
