/*
 * Parses one row of "my orders". Along with the order's texts, it keeps goods lines, the actions
 * the server allows for the order's state and the ToUID value. The amount is wrapped in Amount,
 * which adds the currency sign for display.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One row of my orders: the order, its goods and the actions its state allows. */
public final class OrderSummary implements Serializable {
    public long id;
    public String title = "";
    public String statusText = "";
    public Amount amount;
    public ArrayList goods;
    public ArrayList actions = new ArrayList();
    /**
     * 0 when "ToUID" is missing.
     */
    public long toUid;

    public OrderSummary(JSONObject o) {
        this.id = o.optLong("OrderID");
        this.title = o.optString("Title");
        this.statusText = o.optString("StateText");
        // optString gives "" for a missing amount, so format() then yields the yuan sign alone.
        this.amount = new Amount(o.optString("Amount"));
        this.goods = OrderGoods.list(o.optJSONArray("Goods"));
        JSONArray a = o.optJSONArray("Actions");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.actions.add(new ActionItem(a.optJSONObject(i)));
        }
        this.toUid = o.optLong("ToUID");
    }

    public static final class Amount implements Serializable {
        private final String value;

        Amount(String value) {
            this.value = value;
        }

        /**
         * Prefixes the raw text with the yuan sign: "12.50" becomes "¥12.50". It does not round or
         * parse the number.
         */
        public String format() {
            return "\u00a5" + this.value;
        }
    }
}
