/*
 * Parses a weibo-style page answer: the status, the HTML body and title into request, and two
 * lists, each built from the part that DetailPageData.part returns for its key.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A weibo-style page: its status, its HTML body and title, and the first page of its two lists. */
public final class WeiboHtmlResult {
    /**
     * Holds the page's HTML and title, both empty until the constructor fills them.
     */
    public static final class Request {
        public String html = "";
        public String title = "";
    }

    /** One of the page's lists: its own id on the server, its tab label and its first page. */
    public static final class ListInfo {
        public String id;
        public String title;
        public ArrayList items = new ArrayList();
        public boolean hasMore;

        /**
         * Missing strings become empty and a missing "HasMore" becomes false. A missing "Items"
         * array leaves the first page empty; otherwise items are added in order.
         */
        ListInfo(JSONObject o) {
            this.id = o.optString("ID");
            this.title = o.optString("Title");
            this.hasMore = o.optBoolean("HasMore");
            JSONArray a = o.optJSONArray("Items");
            for (int i = 0; a != null && i < a.length(); i++) {
                this.items.add(new ListItem(a.optJSONObject(i)));
            }
        }
    }

    public LoadResult result;
    public final Request request = new Request();
    public ListInfo listOne;
    public ListInfo listTwo;

    public WeiboHtmlResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        this.request.html = o.optString("Html");
        this.request.title = o.optString("Title");
        this.listOne = new ListInfo(DetailPageData.part(o, "ListOne"));
        this.listTwo = new ListInfo(DetailPageData.part(o, "ListTwo"));
    }
}
