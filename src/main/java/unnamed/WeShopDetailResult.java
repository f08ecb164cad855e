/*
 * Parses a shop detail JSON answer into its status, name, picture and one DetailEntry for each
 * element of "Entries".
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A shop's detail: name, picture and its rows. */
public final class WeShopDetailResult {
    public LoadResult result;
    public String name = "";
    public String imageUrl = "";
    public ArrayList entries = new ArrayList();

    public WeShopDetailResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        this.name = o.optString("Name");
        this.imageUrl = o.optString("Image");
        JSONArray a = o.optJSONArray("Entries");
        // A missing "Entries" array leaves the list empty, just as an absent name or picture
        // leaves an empty string.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.entries.add(new DetailEntry(a.optJSONObject(i)));
        }
    }
}
