/*
 * Parses one feed page in its constructor, which throws on malformed text: its status, its paging
 * and its DynamicItem rows.
 */
package unnamed;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** One page of the friends' feed. */
public final class DynamicPage {
    public LoadResult status;
    public Paging paging = new Paging();
    public ArrayList dynamics = new ArrayList();

    public DynamicPage(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        // Both default to 1 when absent, so a reply without paging reads as page 1 of 1.
        this.paging.currentPage = o.optInt("PageIndex", 1);
        this.paging.pageCount = o.optInt("PageCount", 1);
        JSONArray a = o.optJSONArray("Dynamics");
        for (int i = 0; a != null && i < a.length(); i++) {
            // getJSONObject throws when an element is not an object, which aborts the whole page.
            this.dynamics.add(new DynamicItem(a.getJSONObject(i)));
        }
    }

    public static final class Paging {
        public int currentPage = 1;
        public int pageCount = 1;
    }
}
