/*
 * Built from one JSON object. Missing strings become empty, Picture becomes a SourceEntry only
 * when present, and link is always set. Links nest: a type-2 link holds a whole ContentItem with
 * its own link.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One item of a module page block: title, subtitle, picture and the link a tap opens.
 */
public class ContentItem implements Serializable {
    /** Where an item leads: type 1 an action, type 2 a piece of content (its target) opened by the action. */
    public static class Link implements Serializable {
        public int type;
        public ContentItem target;
        public ActionItem action;

        /**
         * target and action each stay null when their key is missing or not an object.
         */
        Link(JSONObject o) {
            this.type = o.optInt("Type");
            JSONObject target = o.optJSONObject("Target");
            if (target != null) {
                // Recursive: the target goes through this same constructor, so a chain of Target
                // objects is parsed to its full depth.
                this.target = new ContentItem(target);
            }
            JSONObject action = o.optJSONObject("Action");
            if (action != null) {
                this.action = new ActionItem(action);
            }
        }
    }

    public String title = "";
    public String subtitle = "";
    public String imageUrl = "";
    public SourceEntry picture;
    public Link link;

    public ContentItem(JSONObject o) {
        this.title = o.optString("Title");
        this.subtitle = o.optString("SubTitle");
        this.imageUrl = o.optString("Image");
        JSONObject picture = o.optJSONObject("Picture");
        if (picture != null) {
            this.picture = new SourceEntry(picture);
        }
        // With no Link key an empty object is parsed, so link is never null; its type is then 0
        // and its target and action are null.
        this.link = new Link(o.has("Link") ? o.optJSONObject("Link") : new JSONObject());
    }
}
