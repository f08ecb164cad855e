/*
 * Parses the cart JSON text in one pass in the constructor, which throws on malformed text.
 * Missing strings become empty and hasAddress becomes false. receiver stays null when no Receiver
 * object is present, and each seller becomes a SellerComment built from its id and name.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The account's cart: goods, sellers, the receiver chosen and the action that changes it. */
public final class CartListResult implements Serializable {
    public LoadResult status;
    public String cartId = "";
    public String orderIdentity = "";
    public String total = "";
    public boolean hasAddress;
    public ReceiverInfo receiver;
    public ActionItem addressAction;
    public ArrayList goods;
    public ArrayList sellers = new ArrayList();

    public CartListResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        this.cartId = o.optString("CartID");
        this.orderIdentity = o.optString("OrderIdentity");
        this.total = o.optString("Total");
        this.hasAddress = o.optBoolean("HasAddress");
        if (o.optJSONObject("Receiver") != null) {
            // Only runs when Receiver is an object, so receiver is null otherwise and readers must
            // check it.
            this.receiver = new ReceiverInfo(o.getJSONObject("Receiver"));
        }
        // When AddressAction is missing, an action of type 210 is built in its place, so
        // addressAction is never null.
        this.addressAction = new ActionItem(o.optJSONObject("AddressAction") != null ? o.getJSONObject("AddressAction") : new JSONObject().put("Type", 210));
        this.goods = OrderGoods.list(o.optJSONArray("Goods"));
        JSONArray a = o.optJSONArray("Sellers");
        // A missing Sellers array leaves the list empty; a seller without SellerID gets 0 and one
        // without SellerName gets an empty name.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.sellers.add(new SellerComment(a.getJSONObject(i).optLong("SellerID"), a.getJSONObject(i).optString("SellerName")));
        }
    }
}
