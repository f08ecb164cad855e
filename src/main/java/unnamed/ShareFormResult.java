/*
 * Parses a share answer: its status, title, text and follow-up actions.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The answer to a share: status, title, the shared text and follow-up actions. */
public final class ShareFormResult implements Serializable {
    public LoadResult loadResult;
    public String title = "";
    public String text = "";
    public ArrayList items = new ArrayList();

    public ShareFormResult(String answer) throws Exception {
        JSONObject o = new JSONObject(answer);
        this.loadResult = LoadResult.of(o);
        // Missing Title or Text gives "".
        this.title = o.optString("Title");
        this.text = o.optString("Text");
        // A missing "Items" key leaves the list empty. An element that is not an object reaches
        // ActionItem as null.
        JSONArray a = o.optJSONArray("Items");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.items.add(new ActionItem(a.optJSONObject(i)));
        }
    }
}
