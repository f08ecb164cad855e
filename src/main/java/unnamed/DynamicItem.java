/*
 * Parsed by a package-private constructor from one feed JSON object: missing counts read 0,
 * missing strings become empty, and a missing Type defaults to 1. Images is a list of url strings
 * and Sources a list of SourceEntry objects. attachment is always present, even without an
 * Attachment object. Being Serializable, the whole row can be put into a Bundle or Intent.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row of the friends' feed. Types: 1 text, 2 photos, 3 video, 4 shared link (its attachment),
 * 5 photo layout (its Sources).
 */
public final class DynamicItem implements Serializable {
    public int type;
    public String userName;
    public String avatarUrl;
    public String time;
    public String text;
    public int likes;
    public int comments;
    public int views;
    public ArrayList images = new ArrayList();
    public ArrayList sources = new ArrayList();
    /**
     * Never null; its fields keep their defaults when the JSON has no Attachment.
     */
    public Attachment attachment = new Attachment();

    DynamicItem(JSONObject o) {
        // Defaults to 1, so a row without a Type is treated as text.
        this.type = o.optInt("Type", 1);
        this.userName = o.optString("UserName");
        this.avatarUrl = o.optString("Avatar");
        this.time = o.optString("Time");
        this.text = o.optString("Text");
        this.likes = o.optInt("Likes");
        this.comments = o.optInt("Comments");
        this.views = o.optInt("Views");
        JSONArray a = o.optJSONArray("Images");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.images.add(a.optString(i));
        }
        JSONArray s = o.optJSONArray("Sources");
        // A missing Sources array leaves the list empty.
        for (int i = 0; s != null && i < s.length(); i++) {
            this.sources.add(new SourceEntry(s.optJSONObject(i)));
        }
        JSONObject at = o.optJSONObject("Attachment");
        if (at != null) {
            // content stays null when Attachment has no Content key, which tells no content apart
            // from empty content.
            this.attachment.content = at.has("Content") ? at.optString("Content") : null;
            this.attachment.title = at.optString("Title");
            this.attachment.imageUrl = at.optString("Image");
        }
    }

    /**
     * Defaults: content null, title and imageUrl empty.
     */
    public static final class Attachment implements Serializable {
        public String content;
        public String title = "";
        public String imageUrl = "";
    }
}
