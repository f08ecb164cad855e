/*
 * Parses the status and the "Entries" array into LogisticEntry objects held, in array order, in
 * the nested Detail's list.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The tracking of an order's parcel with one courier. */
public final class LogisticResponse {
    public LoadResult status;
    public Detail detail = new Detail();

    public LogisticResponse(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        JSONArray a = o.optJSONArray("Entries");
        // With no "Entries" array the list stays empty; a non-object element makes getJSONObject
        // throw.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.detail.entries.add(new LogisticEntry(a.getJSONObject(i)));
        }
    }

    public static final class Detail {
        public ArrayList entries = new ArrayList();
    }
}
