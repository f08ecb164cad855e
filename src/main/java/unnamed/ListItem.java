/*
 * JSON-backed row with empty-string defaults; the no-arg constructor keeps those defaults and
 * leaves action null.
 */
package unnamed;

import org.json.JSONObject;

/** A row of a weibo-style page's list: who, what, when, and what a tap opens. */
public class ListItem {
    public String title = "";
    public String content = "";
    public String time = "";
    public ActionItem action;

    public ListItem() {
    }

    public ListItem(JSONObject o) {
        this.title = o.optString("Title");
        this.content = o.optString("Content");
        this.time = o.optString("Time");
        // DetailPageData.action builds the action from the "Action" key.
        this.action = DetailPageData.action(o, "Action");
    }
}
