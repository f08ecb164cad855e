/*
 * Parses one article page's JSON in its constructor, which throws on malformed text; missing
 * strings become empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of an article: its HTML, title, addresses and actions.
 */
public final class ContentShowInfo {
    public LoadResult result;
    public String html = "";
    public String title = "";
    /** For "open in browser"; empty when it has none. */
    public String webUrl = "";
    public String orgUrl = "";
    public int page = 1;
    public ShareInfo shareInfo = new ShareInfo();
    public ActionItem shareItem;

    public ContentShowInfo(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        this.html = o.optString("Html");
        this.title = o.optString("Title");
        this.webUrl = o.optString("WebUrl");
        this.orgUrl = o.optString("OrgURL");
        // Page defaults to 1 when absent.
        this.page = o.optInt("Page", 1);
        // The share title mirrors the page title, and the share items come from the Items array,
        // which may be missing and then leaves the list empty.
        this.shareInfo.title = this.title;
        JSONArray items = o.optJSONArray("Items");
        for (int i = 0; items != null && i < items.length(); i++) {
            // getJSONObject throws when an element is not an object, which aborts the whole parse.
            this.shareInfo.items.add(new ActionItem(items.getJSONObject(i)));
        }
        // shareItem stays null without a Share object, so readers must check it.
        if (o.optJSONObject("Share") != null) {
            this.shareItem = new ActionItem(o.getJSONObject("Share"));
        }
    }
}
