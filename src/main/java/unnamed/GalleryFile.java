package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One row of a server list (or one file of a gallery): text, picture and its actions. */
public class GalleryFile implements Serializable {
    public String id = "";
    public int type;
    public String text = "";
    public String imageUrl = "";
    public ArrayList actions = new ArrayList();

    public GalleryFile() {
    }

    public GalleryFile(JSONObject o) {
        this.id = o.optString("ID");
        this.type = o.optInt("Type");
        this.text = o.optString("Text");
        this.imageUrl = o.optString("Image");
        JSONArray a = o.optJSONArray("Actions");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.actions.add(new ActionItem(a.optJSONObject(i)));
        }
    }
}
