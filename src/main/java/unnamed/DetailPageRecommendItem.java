/*
 * Reads the item from JSON: a missing Image or Title becomes empty, and action is null without an
 * Action object.
 */
package unnamed;

import org.json.JSONObject;

/** A recommended item under a commodity detail: picture, title and what a tap opens. */
public final class DetailPageRecommendItem {
    public String imageUrl;
    public String title;
    public ActionItem action;

    public DetailPageRecommendItem(JSONObject o) {
        this.imageUrl = o.optString("Image");
        this.title = o.optString("Title");
        this.action = DetailPageData.action(o, "Action");
    }
}
