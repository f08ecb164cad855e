package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What a page offers to share, and the actions its links name by number.
 */
public final class ShareInfo implements Serializable {
    public String title = "";
    public String[] images = new String[0];
    public ArrayList items = new ArrayList();

    public ShareInfo() {
    }

    public ShareInfo(JSONObject o) {
        this.title = o.optString("Title");
        JSONArray pictures = o.optJSONArray("Images");
        if (pictures != null) {
            this.images = new String[pictures.length()];
            for (int i = 0; i < pictures.length(); i++) {
                this.images[i] = pictures.optString(i);
            }
        }
    }
}
