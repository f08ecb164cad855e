/*
 * Parses a JSON answer into its status and the "LoginStr" value, which is empty when the key is
 * missing.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to a login or a username change: the status and the new login string. */
final class LoginResult {
    final LoadResult status;
    final String loginString;

    LoginResult(String text) throws Exception {
        JSONObject answer = new JSONObject(text);
        this.status = LoadResult.of(answer);
        this.loginString = answer.optString("LoginStr");
    }
}
