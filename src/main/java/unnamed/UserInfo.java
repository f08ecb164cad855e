/*
 * Parses the profile answer's JSON. A missing "UserInfo" object is replaced by an empty one, so
 * item is still built with default values.
 */
package unnamed;

import java.io.Serializable;
import org.json.JSONObject;

/** The logged-in shop user's profile page. */
public final class UserInfo implements Serializable {
    public LoadResult result;
    public UserInfoItem item;

    public UserInfo(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        this.item = new UserInfoItem(o.has("UserInfo") ? o.getJSONObject("UserInfo") : new JSONObject());
    }
}
