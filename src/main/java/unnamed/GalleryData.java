/*
 * Parses one page of a gallery list from JSON. "Items" fill items as MapItem objects and "Files"
 * fill files as GalleryFile objects, and either array may be absent.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One page of a gallery list: its items (or files), header and paging. */
public final class GalleryData {
    /** Where a page stands in the whole list. */
    public static final class Paging {
        public int total;
        public int pageCount;
    }

    public LoadResult status;
    public String title = "";
    public String header = "";
    public ArrayList items = new ArrayList();
    public ArrayList files = new ArrayList();
    public Paging paging = new Paging();

    public GalleryData(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        this.title = o.optString("Title");
        this.header = o.optString("Header");
        JSONArray a = o.optJSONArray("Items");
        for (int i = 0; a != null && i < a.length(); i++) {
            // getJSONObject throws when an element is not an object, and that fails the whole
            // page.
            this.items.add(new MapItem(a.getJSONObject(i)));
        }
        a = o.optJSONArray("Files");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.files.add(new GalleryFile(a.getJSONObject(i)));
        }
        this.paging.total = o.optInt("Total");
        // A page with no "PageCount" counts as one page; a missing "Total" gives 0.
        this.paging.pageCount = o.optInt("PageCount", 1);
    }
}
