/*
 * Reads a submit-order answer. The trade ids and pay types are kept as the raw strings the server
 * sent, and each becomes "" when missing.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to an order submitted from the cart: trade ids and pay types. */
public final class OrderSubmitResult {
    public LoadResult status;
    /**
     * False when the key is missing.
     */
    public boolean needPay;
    public String tradeIds = "";
    public String payTypes = "";

    public OrderSubmitResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        this.needPay = o.optBoolean("NeedPay");
        this.tradeIds = o.optString("TIDs");
        this.payTypes = o.optString("PayTypeList");
    }
}
