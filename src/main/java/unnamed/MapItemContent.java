/*
 * Holds all three kinds a shake result may show, each parsed from its own sub-object of the
 * content JSON. The constructor always builds all three, whichever kind applies, so a reader picks
 * the part matching the result's kind and never meets a null part. Each part reads its keys with
 * optString or optBoolean, so missing keys give empty strings or false.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** What a shake result shows, by its kind: an item, a message (or picture) or a person. */
public final class MapItemContent implements Serializable {
    public static final class Item implements Serializable {
        public String imageUrl;
        public String title;
        public String detail;

        Item(JSONObject o) {
            this.imageUrl = o.optString("Image");
            this.title = o.optString("Title");
            this.detail = o.optString("Detail");
        }
    }

    public static final class Message implements Serializable {
        public String avatarUrl;
        public String sender;
        public String content;
        public String imageUrl;

        Message(JSONObject o) {
            this.avatarUrl = o.optString("Avatar");
            this.sender = o.optString("Sender");
            this.content = o.optString("Content");
            this.imageUrl = o.optString("Image");
        }
    }

    public static final class User implements Serializable {
        public String avatarUrl;
        public String name;
        /**
         * False when "Female" is missing.
         */
        public boolean female;
        public String info;
        public String detail;

        User(JSONObject o) {
            this.avatarUrl = o.optString("Avatar");
            this.name = o.optString("Name");
            this.female = o.optBoolean("Female");
            this.info = o.optString("Info");
            this.detail = o.optString("Detail");
        }
    }

    public Item item;
    public Message message;
    public User user;

    public MapItemContent(JSONObject o) {
        // A null content is replaced by an empty JSONObject, so DetailPageData.part is always
        // handed a real object.
        JSONObject c = o == null ? new JSONObject() : o;
        this.item = new Item(DetailPageData.part(c, "Item"));
        this.message = new Message(DetailPageData.part(c, "Message"));
        this.user = new User(DetailPageData.part(c, "User"));
    }
}
