/*
 * A smaller parse of a registration answer that keeps only the status and the login string.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to a registration: the status and the new account's login string. */
final class RegResult {
    final LoadResult loadResult;
    final String loginStr;

    RegResult(String text) throws Exception {
        JSONObject answer = new JSONObject(text);
        this.loadResult = LoadResult.of(answer);
        // A missing LoginStr gives "".
        this.loginStr = answer.optString("LoginStr");
    }
}
