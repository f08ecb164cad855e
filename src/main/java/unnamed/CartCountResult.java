/*
 * Parses the server's JSON text into status and count; malformed text makes the constructor throw.
 */
package unnamed;

import org.json.JSONObject;

/** The cart's item count, for the badge on the cart entry. */
public final class CartCountResult {
    public LoadResult status;
    public int count;

    public CartCountResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        // A missing Count reads as 0.
        this.count = o.optInt("Count");
    }
}
