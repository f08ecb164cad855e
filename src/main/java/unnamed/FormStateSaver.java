/*
 * Saves the current form input into a Bundle under each field's key. Text fields store their text
 * as a string, and spinners store their selected position as an int. Fields of other view types
 * are skipped, and a later field with the same key overwrites an earlier one.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client3016606.view.ActionView;

import java.util.ArrayList;

public final class FormStateSaver implements StateSavable {
    private ActionView view;

    public FormStateSaver(ActionView paramActionView) {
        this.view = paramActionView;
    }

    @Override
    public final void saveState(Bundle paramBundle) {
        for (SavedField field : (ArrayList<SavedField>) ActionView.getFields(this.view)) {
            if ((field.view instanceof EditText)) {
                String key = field.info.key;
                EditText et = (EditText) field.view;
                String value = et.getText().toString();
                paramBundle.putString(key, value);
            } else if ((field.view instanceof Spinner)) {
                String key = field.info.key;
                int value = ((Spinner) field.view).getSelectedItemPosition();
                paramBundle.putInt(key, value);
            }
        }
    }
}
