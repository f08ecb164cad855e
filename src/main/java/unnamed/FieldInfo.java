/*
 * Reads one form field from its JSON object; missing keys fall back to the library's defaults, so
 * text values are empty strings and required is false.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A field of a server form. Types: 1 text, 2 several lines, 3 number, 4 choice (spinner),
 * 5 check boxes, 6 image (camera), 7 file.
 */
public final class FieldInfo {
    public String key;
    public String title;
    public int type;
    public boolean required;
    public String value;
    /** The options of a choice or check-box field: {title, value} pairs. */
    public ArrayList options = new ArrayList();

    public FieldInfo(JSONObject o) {
        this.key = o.optString("Key");
        this.title = o.optString("Title");
        // With no "Type" key the field is plain text (1).
        this.type = o.optInt("Type", 1);
        this.required = o.optBoolean("Required");
        this.value = o.optString("Value");
        JSONArray a = o.optJSONArray("Options");
        // A missing "Options" array leaves the list empty; each option becomes a two-element
        // array, title first and value second.
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject option = a.optJSONObject(i);
            this.options.add(new String[] {option.optString("Title"), option.optString("Value")});
        }
    }
}
