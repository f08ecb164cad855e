/*
 * Parses one homepage answer into the owner's profile, the paging and the page's items. The result
 * and PageInfo are Serializable, so they can be put into an Intent or Bundle.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** One page of a user's homepage: its owner, and the posts (items tab) or goods (goods tab, kid=2). */
public final class HomePageResult implements Serializable {
    public LoadResult status;
    public PageInfo pageInfo = new PageInfo();
    public ArrayList items = new ArrayList();
    public UserInfoItem.Profile profile;

    public HomePageResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        this.profile = new UserInfoItem.Profile(o.optJSONObject("Profile"));
        JSONObject page = o.optJSONObject("PageInfo");
        if (page != null) {
            // Absent page fields, or an absent "PageInfo", leave both values at 1: page one of
            // one.
            this.pageInfo.pageIndex = page.optInt("PageIndex", 1);
            this.pageInfo.pageCount = page.optInt("PageCount", 1);
        }
        JSONArray a = o.optJSONArray("Items");
        for (int i = 0; a != null && i < a.length(); i++) {
            // Every element must be an object, or getJSONObject throws.
            this.items.add(new UserInfoItem(a.getJSONObject(i)));
        }
    }

    public static final class PageInfo implements Serializable {
        public int pageIndex = 1;
        public int pageCount = 1;
    }
}
