/*
 * Describes one goods line shared by carts and orders. A static helper builds the list of lines
 * that OrderConfirmResult and OrderSummary use. Missing keys give 0 or "".
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One goods line of a cart or an order. */
public final class OrderGoods implements Serializable {
    public long itemId;
    public long orderId;
    public String name = "";
    public String imageUrl = "";
    public String price = "";
    public int count;

    public OrderGoods(JSONObject o) {
        this.itemId = o.optLong("ItemID");
        this.orderId = o.optLong("OrderID");
        this.name = o.optString("Name");
        this.imageUrl = o.optString("Image");
        this.price = o.optString("Price");
        this.count = o.optInt("Count");
    }

    /**
     * Always returns a new list, and that list is empty when the array is null, so callers never
     * get null back.
     */
    static ArrayList list(JSONArray a) {
        ArrayList goods = new ArrayList();
        for (int i = 0; a != null && i < a.length(); i++) {
            goods.add(new OrderGoods(a.optJSONObject(i)));
        }
        return goods;
    }
}
