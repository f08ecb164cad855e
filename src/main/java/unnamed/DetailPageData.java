/*
 * Parses a commodity detail in its constructor, with one nested class per section: commodity,
 * shop, service, location and share. Each section reads its own object, and a missing section is
 * read from an empty object, so its fields fall back to defaults instead of the parse failing. The
 * static helpers part, action and strings are shared by the nested classes and by other parsers
 * such as DetailEntry and DetailPageRecommendItem.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A commodity detail as the server sends it under "Detail". */
public final class DetailPageData {
    /** A button's look: shown, its text, disabled, and style 0, 1 or 2 (its background). */
    public static final class ButtonInfo {
        /**
         * False when absent, so a button without Visible stays hidden.
         */
        public boolean visible;
        public String text;
        public boolean disabled;
        /**
         * 0 when absent.
         */
        public int style;

        ButtonInfo(JSONObject o) {
            this.visible = o.optBoolean("Visible");
            this.text = o.optString("Text");
            this.disabled = o.optBoolean("Disabled");
            this.style = o.optInt("Style");
        }
    }

    public static final class Commodity {
        public String[] pictures;
        public ActionItem buyAction;
        public String summary;
        public String name;
        public String price;
        public String originalPrice;
        public String note;
        public String extra;
        public String remark;
        public ButtonInfo buyButton;

        Commodity(JSONObject o) {
            // Never empty: with no pictures this holds a single empty string.
            this.pictures = strings(o.optJSONArray("Pictures"));
            this.buyAction = action(o, "BuyAction");
            this.summary = o.optString("Summary");
            this.name = o.optString("Name");
            this.price = o.optString("Price");
            this.originalPrice = o.optString("OriginalPrice");
            this.note = o.optString("Note");
            this.extra = o.optString("Extra");
            this.remark = o.optString("Remark");
            // Null when there is no BuyButton key, so the view must check it before reading it.
            this.buyButton = o.has("BuyButton") ? new ButtonInfo(o.optJSONObject("BuyButton")) : null;
        }
    }

    public static final class Shop {
        public ActionItem action;
        public String name;
        public String info;
        public String detail;

        Shop(JSONObject o) {
            this.action = action(o, "Action");
            this.name = o.optString("Name");
            this.info = o.optString("Info");
            this.detail = o.optString("Detail");
        }
    }

    public static final class Service {
        public ActionItem action;
        public ButtonInfo button;

        Service(JSONObject o) {
            this.action = action(o, "Action");
            // Null when there is no Button key.
            this.button = o.has("Button") ? new ButtonInfo(o.optJSONObject("Button")) : null;
        }
    }

    public static final class Location {
        public ActionItem action;
        public String imageUrl;
        public String name;
        public String icon;

        Location(JSONObject o) {
            this.action = action(o, "Action");
            this.imageUrl = o.optString("Image");
            this.name = o.optString("Name");
            this.icon = o.optString("Icon");
        }
    }

    public static final class ShareInfo {
        public String title;
        public String[] images;

        ShareInfo(JSONObject o) {
            this.title = o.optString("Title");
            // Never empty, in the same way as pictures.
            this.images = strings(o.optJSONArray("Images"));
        }
    }

    public Commodity commodity;
    public Shop shop;
    public Service service;
    public Location location;
    public ArrayList recommends = new ArrayList();
    public ShareInfo shareInfo;

    public DetailPageData(JSONObject o) {
        // None of the five sections is ever null afterwards, because part supplies an empty object
        // for any missing one.
        this.commodity = new Commodity(part(o, "Commodity"));
        this.shop = new Shop(part(o, "Shop"));
        this.service = new Service(part(o, "Service"));
        this.location = new Location(part(o, "Location"));
        this.shareInfo = new ShareInfo(part(o, "Share"));
        // A missing Recommends array leaves the list empty.
        JSONArray a = o.optJSONArray("Recommends");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.recommends.add(new DetailPageRecommendItem(a.optJSONObject(i)));
        }
    }

    /**
     * Never null: a missing or non-object field yields a fresh empty JSONObject.
     */
    static JSONObject part(JSONObject o, String name) {
        JSONObject p = o.optJSONObject(name);
        return p != null ? p : new JSONObject();
    }

    /**
     * Null when the field is missing or not an object; otherwise a new ActionItem built from it.
     */
    static ActionItem action(JSONObject o, String name) {
        return o.optJSONObject(name) != null ? new ActionItem(o.optJSONObject(name)) : null;
    }

    /** The strings of a list; at least one element, "" for none. */
    static String[] strings(JSONArray a) {
        // Example: null or [] gives {""}, while ["a","b"] gives {"a","b"}.
        if (a == null || a.length() == 0) {
            return new String[] {""};
        }
        String[] s = new String[a.length()];
        for (int i = 0; i < s.length; i++) {
            s[i] = a.optString(i);
        }
        return s;
    }
}
