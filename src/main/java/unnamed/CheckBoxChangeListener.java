/*
 * Keeps the action view's selection list in step with a multi-choice checkbox field. Each field
 * key has a FieldSelection whose values string holds the checked values, each followed by a comma.
 * Checking a box appends the value stored in its tag, or creates the entry when the key has none
 * yet. Unchecking removes the value from every entry with that key.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client3016606.view.ActionView;

public final class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
    private FieldInfo entry;
    private ActionView view;

    public CheckBoxChangeListener(ActionView paramActionView, FieldInfo paramFieldInfo) {
        this.view = paramActionView;
        this.entry = paramFieldInfo;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox's tag must be an ItemTag carrying the value this box stands for.
        ItemTag localItemTag1 = (ItemTag) buttonView.getTag();
        if (isChecked) {
            // found records whether any entry for this field key exists, whether or not the value
            // was appended to it.
            boolean found = false;
            if (ActionView.getSelections(this.view) != null && ActionView.getSelections(this.view).size() > 0) {
                // append the checked value to this field's comma separated selection
                for (int j = 0; j < ActionView.getSelections(this.view).size(); j++) {
                    found |= ((FieldSelection) ActionView.getSelections(this.view).get(j)).key.equals(this.entry.key);
                    if (((FieldSelection) ActionView.getSelections(this.view).get(j)).key.equals(this.entry.key)
                            && ((FieldSelection) ActionView.getSelections(this.view).get(j)).values.indexOf(localItemTag1.value) < 0) {
                        FieldSelection localSelection = (FieldSelection) ActionView.getSelections(this.view).get(j);
                        // Example: values "a," becomes "a,b," when the box whose value is "b" is
                        // checked.
                        localSelection.values = localSelection.values + localItemTag1.value + ",";
                    }
                }
            }
            // a field with no selection yet gets its own entry
            if (!found) {
                // The new entry starts with just this value and its trailing comma, for example
                // "b,".
                ActionView.getSelections(this.view).add(new FieldSelection(this.view, this.entry.key, localItemTag1.value + ","));
            }
        } else {
            // remove the unchecked value from this field's selection
            for (int i1 = 0; i1 < ActionView.getSelections(this.view).size(); i1++) {
                if (((FieldSelection) ActionView.getSelections(this.view).get(i1)).key.equals(this.entry.key)
                        && ((FieldSelection) ActionView.getSelections(this.view).get(i1)).values.indexOf(localItemTag1.value) >= 0) {
                    FieldSelection localSelection = (FieldSelection) ActionView.getSelections(this.view).get(i1);
                    // Removing the value together with its comma keeps the format intact, for
                    // example "a,b," becomes "a," when b is unchecked.
                    localSelection.values = localSelection.values.replace(localItemTag1.value + ",", "");
                }
            }
        }
    }

}
