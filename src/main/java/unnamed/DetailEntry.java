/*
 * Reads the row from JSON: a missing Title or Text becomes empty, and link is null without a Link
 * object.
 */
package unnamed;

import org.json.JSONObject;

/** A row of a shop's detail: label, text and the link it opens. */
public final class DetailEntry {
    public String title;
    public String text;
    public ActionItem link;

    public DetailEntry(JSONObject o) {
        this.title = o.optString("Title");
        this.text = o.optString("Text");
        this.link = DetailPageData.action(o, "Link");
    }
}
