/*
 * Extends MapItem with an id, a type and a text, read from the same JSON object after MapItem's
 * own constructor has run.
 */
package unnamed;

import org.json.JSONObject;

/** One row of a server list (or one file of a gallery): text, picture and its actions. */
public class GalleryFile extends MapItem {
    public String id = "";
    public int type;
    public String text = "";

    /**
     * Leaves id and text empty and type at 0.
     */
    public GalleryFile() {
    }

    public GalleryFile(JSONObject o) {
        super(o);
        this.id = o.optString("ID");
        this.type = o.optInt("Type");
        this.text = o.optString("Text");
    }
}
