/*
 * Reads a pay-check answer; paid stays false when the key is missing.
 */
package unnamed;

import org.json.JSONObject;

/** Whether the server has seen the trade paid. */
public final class PayCheckResult {
    public LoadResult result;
    public boolean paid;

    public PayCheckResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        this.paid = o.optBoolean("Paid");
    }
}
