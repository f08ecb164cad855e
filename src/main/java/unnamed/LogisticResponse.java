package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tracking of an order's parcel with one courier.
 */
public final class LogisticResponse {
    public LoadResult status;
    public Detail detail = new Detail();

    public LogisticResponse(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        this.detail.company = o.optString("Company");
        this.detail.number = o.optString("Number");
        JSONArray a = o.optJSONArray("Entries");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.detail.entries.add(new LogisticEntry(a.getJSONObject(i)));
        }
    }

    /** The courier, the waybill and its entries, newest first. */
    public static final class Detail {
        public String company = "";
        public String number = "";
        public ArrayList entries = new ArrayList();
    }
}
