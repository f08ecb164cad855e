/*
 * Parses an auto-registration answer: its status, plus the login string and the generated account
 * name and password.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to an automatic registration: the new account and its login string.
 */
public class RegResponse {
    public LoadResult result;
    public String loginStr;
    public String username;
    public String password;

    public RegResponse(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        // Each missing key becomes "" rather than null.
        this.loginStr = o.optString("LoginStr");
        this.username = o.optString("UserName");
        this.password = o.optString("PassWord");
    }
}
