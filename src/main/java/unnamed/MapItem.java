/*
 * Serializable item parsed from "Title", "Image" and "Actions"; the no-arg constructor leaves
 * everything empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One item of a gallery (or map) list: title, picture and its actions. */
public class MapItem implements Serializable {
    public String title = "";
    public String imageUrl = "";
    public ArrayList actions = new ArrayList();

    public MapItem() {
    }

    public MapItem(JSONObject o) {
        this.title = o.optString("Title");
        this.imageUrl = o.optString("Image");
        JSONArray a = o.optJSONArray("Actions");
        for (int i = 0; a != null && i < a.length(); i++) {
            // optJSONObject passes null to ActionItem for a non-object entry.
            this.actions.add(new ActionItem(a.optJSONObject(i)));
        }
    }

    // Where a map list's item is, and what a shake result shows
    public MapItemDetail detail = new MapItemDetail(null);
    /**
     * These initializers run before either constructor body, so every MapItem starts with an empty
     * place and empty content; MapListResult replaces both from each item's "Detail" and
     * "Content".
     */
    public MapItemContent content = new MapItemContent(null);
}
