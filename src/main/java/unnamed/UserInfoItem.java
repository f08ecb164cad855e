/*
 * Builds one user entry from a JSON object, falling back to defaults wherever a part is missing.
 * Profile and Link accept a null object and then keep empty strings, so a missing "Profile" object
 * or "Links" array still yields a profile and four links. Goods cards from the "Goods" array are
 * appended to the list held by content, which exists from construction.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** One shop user's entry: the profile, the four profile links, and a post with its goods. */
public final class UserInfoItem implements Serializable {
    public Profile profile;
    public Link firstLink;
    public Link secondLink;
    public Link thirdLink;
    public Link fourthLink;
    public Content content = new Content();
    public String title;
    public String text;
    public String time;

    public UserInfoItem(JSONObject o) {
        this.profile = new Profile(o.optJSONObject("Profile"));
        JSONArray links = o.optJSONArray("Links");
        // optJSONObject returns null for a missing index, so an array with fewer than four entries
        // leaves the later links empty; for example, two entries fill only the first and second
        // links.
        this.firstLink = new Link(links == null ? null : links.optJSONObject(0));
        this.secondLink = new Link(links == null ? null : links.optJSONObject(1));
        this.thirdLink = new Link(links == null ? null : links.optJSONObject(2));
        this.fourthLink = new Link(links == null ? null : links.optJSONObject(3));
        this.title = o.optString("Title");
        this.text = o.optString("Text");
        this.time = o.optString("Time");
        JSONArray goods = o.optJSONArray("Goods");
        // A missing "Goods" array leaves the list empty; otherwise each element becomes a card in
        // array order.
        for (int i = 0; goods != null && i < goods.length(); i++) {
            this.content.goods.add(new Goods(goods.optJSONObject(i)));
        }
    }

    /** The account's public profile; a phone login carries one as its user. */
    public static final class Profile implements Serializable {
        public String uid = "";
        public String nickName = "";
        public String avatarUrl = "";
        public String phone = "";
        public String level = "";
        public String loginStr = "";

        Profile(JSONObject o) {
            // A null object leaves every field at its empty string default.
            if (o == null) {
                return;
            }
            this.uid = o.optString("UID");
            this.nickName = o.optString("NickName");
            this.avatarUrl = o.optString("Avatar");
            this.phone = o.optString("Phone");
            this.level = o.optString("Level");
            this.loginStr = o.optString("LoginStr");
        }
    }

    public static final class Link implements Serializable {
        public String title = "";
        public String url = "";

        /**
         * A null object keeps both the title and the url as empty strings.
         */
        Link(JSONObject o) {
            if (o != null) {
                this.title = o.optString("Title");
                this.url = o.optString("Url");
            }
        }
    }

    /**
     * Wraps the goods list, which is created empty so that it exists even when there are no goods.
     */
    public static final class Content implements Serializable {
        public ArrayList goods = new ArrayList();
    }

    /** A goods card; a tap runs its action. */
    public static final class Goods implements Serializable {
        public String title;
        public String imageUrl;
        public String price;
        public ActionItem action;

        Goods(JSONObject o) {
            this.title = o.optString("Title");
            this.imageUrl = o.optString("Image");
            this.price = o.optString("Price");
            // The action is null when the key is absent, so a card without "Action" has nothing to
            // run on a tap.
            this.action = o.has("Action") ? new ActionItem(o.optJSONObject("Action")) : null;
        }
    }
}
