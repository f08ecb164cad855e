/*
 * Parses one further page of a list: its index, its items, and whether another page follows.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A further page of a weibo-style page's list; nextPage is null on the last page. */
public final class WeiboPageResult {
    public static final class Page {
        public ArrayList items = new ArrayList();
        public Object nextPage;
    }

    public static final class Data {
        public final Page page = new Page();
    }

    public static final class PageInfo {
        public int index;
    }

    public LoadResult result;
    public final Data data = new Data();
    public final PageInfo pageInfo = new PageInfo();

    public WeiboPageResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        // The index defaults to 1 when the answer omits it.
        this.pageInfo.index = o.optInt("PageIndex", 1);
        JSONArray a = o.optJSONArray("Items");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.data.page.items.add(new ListItem(a.optJSONObject(i)));
        }
        // The next page is the index plus one, boxed. For example, PageIndex 2 with HasMore true
        // gives nextPage 3, while a false or absent HasMore leaves it null.
        if (o.optBoolean("HasMore")) {
            this.data.page.nextPage = Integer.valueOf(this.pageInfo.index + 1);
        }
    }
}
