/*
 * Parses a submit answer's JSON; text that is not a JSON object makes the constructor throw.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a form's submit: its status, the next action to run, and an address to
 * submit to once that action's screen is left.
 */
public final class FormSubmitResult {
    public LoadResult status;
    public ActionItem action;
    public String url;

    public FormSubmitResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        JSONObject a = o.optJSONObject("Action");
        // Stays null when the answer has no "Action" object.
        this.action = a == null ? null : new ActionItem(a);
        // Null, not empty, when the answer has no "Url".
        this.url = o.optString("Url", null);
    }
}
