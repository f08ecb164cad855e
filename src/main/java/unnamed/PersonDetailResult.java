/*
 * Parses a person's detail answer: status, then name, avatar, sex flag, texts and actions from the
 * "Person" object. With no "Person", the status is still read and the other fields keep their
 * empty defaults.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A person's detail; several matches answer unsuccessfully with them as the status's choices. */
public final class PersonDetailResult {
    public LoadResult result;
    public String name = "";
    public String avatarUrl = "";
    public boolean female;
    public String info = "";
    public String detail = "";
    public ArrayList actions = new ArrayList();

    public PersonDetailResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        JSONObject p = o.optJSONObject("Person");
        if (p == null) {
            // Returning early leaves actions empty and every string as "".
            return;
        }
        this.name = p.optString("Name");
        this.avatarUrl = p.optString("Avatar");
        this.female = p.optBoolean("Female");
        this.info = p.optString("Info");
        this.detail = p.optString("Detail");
        JSONArray a = p.optJSONArray("Actions");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.actions.add(new ActionItem(a.optJSONObject(i)));
        }
    }
}
