/*
 * Parses a JSON answer into its status and a UserInfoItem.Profile built from "User"; optJSONObject
 * passes null when that key is missing.
 */
package unnamed;

import java.io.Serializable;
import org.json.JSONObject;

/** The answer to a login by phone and SMS code: the status and the user logged in. */
public final class LoginResult2 implements Serializable {
    public LoadResult status;
    public UserInfoItem.Profile user;

    public LoginResult2(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        this.user = new UserInfoItem.Profile(o.optJSONObject("User"));
    }
}
