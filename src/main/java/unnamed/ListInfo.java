/*
 * Parses one JSON list page: status through LoadResult.of, rows from "Items" as GalleryFile, menu
 * entries from "Menu" as ActionItem, and paging fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One page of a server list: its rows, its menu (categories) and whether more pages follow. */
public final class ListInfo implements Serializable {
    public LoadResult status;
    public String title = "";
    public ArrayList items = new ArrayList();
    public ArrayList menu = new ArrayList();
    public int pageIndex;
    public int pageCount;
    public boolean hasMore;

    public ListInfo(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        this.title = o.optString("Title");
        JSONArray a = o.optJSONArray("Items");
        // A missing array is skipped by the null check in the loop condition; a non-object element
        // makes getJSONObject throw out of the constructor.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.items.add(new GalleryFile(a.getJSONObject(i)));
        }
        a = o.optJSONArray("Menu");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.menu.add(new ActionItem(a.getJSONObject(i)));
        }
        this.pageIndex = o.optInt("PageIndex", 1);
        this.hasMore = o.optBoolean("HasMore");
        // Without "PageCount" it follows hasMore, so hasMore must be read first: page 3 with
        // HasMore true gives 4, with it false gives 3. PageIndex itself defaults to 1.
        this.pageCount = o.optInt("PageCount", this.hasMore ? this.pageIndex + 1 : this.pageIndex);
    }
}
