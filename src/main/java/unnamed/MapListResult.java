/*
 * Parses the status, title, type and the "Items" array into MapItem objects.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A list of map items (a map list's markers, or a shake's result). */
public final class MapListResult {
    public LoadResult result;
    public String title = "";
    public int type;
    public ArrayList items = new ArrayList();

    public MapListResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        this.title = o.optString("Title");
        // type is 0 when missing.
        this.type = o.optInt("Type");
        JSONArray a = o.optJSONArray("Items");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject item = a.optJSONObject(i);
            MapItem m = new MapItem(item);
            // Detail and content are added here after MapItem's own parse, from the same entry's
            // "Detail" and "Content" keys; a missing key gives an empty place or empty parts.
            m.detail = new MapItemDetail(item.optJSONObject("Detail"));
            m.content = new MapItemContent(item.optJSONObject("Content"));
            this.items.add(m);
        }
    }
}
