/*
 * Parses one order for the confirmation page: status, id, texts, an optional receiver, goods lines
 * and available actions. Any malformed JSON throws out of the constructor.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One order as the confirmation page shows it, with the actions it offers. */
public final class OrderConfirmResult implements Serializable {
    public LoadResult status;
    public long orderId;
    public String title = "";
    public String statusText = "";
    public String amount = "";
    /**
     * Stays null when the answer has no "Receiver" object, so readers must check it.
     */
    public ReceiverInfo receiver;
    public ArrayList goods;
    public ArrayList actions = new ArrayList();

    public OrderConfirmResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        this.orderId = o.optLong("OrderID");
        this.title = o.optString("Title");
        this.statusText = o.optString("StateText");
        this.amount = o.optString("Amount");
        if (o.optJSONObject("Receiver") != null) {
            // getJSONObject is safe to call here because optJSONObject just confirmed that an
            // object sits under the key.
            this.receiver = new ReceiverInfo(o.getJSONObject("Receiver"));
        }
        // OrderGoods.list returns an empty list for a missing array, so goods is never null.
        this.goods = OrderGoods.list(o.optJSONArray("Goods"));
        JSONArray a = o.optJSONArray("Actions");
        for (int i = 0; a != null && i < a.length(); i++) {
            // Unlike the goods lines, this uses getJSONObject, so an action entry that is not an
            // object throws and fails the whole parse.
            this.actions.add(new ActionItem(a.getJSONObject(i)));
        }
    }
}
