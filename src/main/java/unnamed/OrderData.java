/*
 * Parses one page of the "my orders" list into a status, OrderSummary rows and a flag for whether
 * another page follows.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One page of my orders. */
public final class OrderData {
    public LoadResult status;
    public ArrayList orders = new ArrayList();
    /**
     * False when the key is missing, which ends paging.
     */
    public boolean hasMore;

    public OrderData(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        this.hasMore = o.optBoolean("HasMore");
        JSONArray a = o.optJSONArray("Orders");
        for (int i = 0; a != null && i < a.length(); i++) {
            // getJSONObject throws on an entry that is not an object, failing the whole page.
            this.orders.add(new OrderSummary(a.getJSONObject(i)));
        }
    }
}
