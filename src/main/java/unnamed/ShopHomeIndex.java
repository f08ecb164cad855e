/*
 * Parses a shop home answer from JSON text: the status is read from the whole object, and the
 * name, logo, notice and goods are read from its "Shop" object.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** A shop's home: its name, logo, notice and goods. */
public final class ShopHomeIndex implements Serializable {
    public LoadResult status;
    public String shopName;
    public String logoUrl;
    public String notice;
    public ArrayList goods = new ArrayList();

    public ShopHomeIndex(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        JSONObject shop = o.optJSONObject("Shop");
        // A missing "Shop" object is replaced by an empty one, so the strings become empty and
        // goods stays empty instead of failing.
        if (shop == null) {
            shop = new JSONObject();
        }
        this.shopName = shop.optString("Name");
        this.logoUrl = shop.optString("Logo");
        this.notice = shop.optString("Notice");
        JSONArray a = shop.optJSONArray("Goods");
        // A missing "Goods" array leaves goods empty, and an element that is not an object makes
        // getJSONObject throw.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.goods.add(new UserInfoItem.Goods(a.getJSONObject(i)));
        }
    }
}
