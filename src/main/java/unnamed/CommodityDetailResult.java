/*
 * Parses a detail response in its constructor, which throws on malformed text.
 */
package unnamed;

import org.json.JSONObject;

/** The answer of a commodity detail load: its status and, on success, the detail. */
public final class CommodityDetailResult {
    public static final class Content {
        public DetailPageData detail;
    }

    public LoadResult result;
    public String title = "";
    /**
     * Final and never null; only its detail may be missing.
     */
    public final Content content = new Content();

    public CommodityDetailResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        this.title = o.optString("Title");
        // detail stays null on failure or when Detail is absent, so readers must check it even
        // when success is true.
        if (this.result.success && o.optJSONObject("Detail") != null) {
            this.content.detail = new DetailPageData(o.getJSONObject("Detail"));
        }
    }
}
