/*
 * Parses a pay request answer into the pay info, sign data and a result code. The no-argument
 * constructor stands for "no answer yet".
 */
package unnamed;

import org.json.JSONObject;

/** The answer to a pay request: what the pay plug-in or pay page of the type needs. */
public final class PayOrderResult {
    public LoadResult result;
    public String payInfo;
    public String signData = "";
    /**
     * Defaults to 1 both in the empty constructor and when the answer lacks "ResultCode".
     */
    public int resultCode = 1;

    /** No answer yet: the result code alone. */
    public PayOrderResult() {
    }

    public PayOrderResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        // has() lets an absent key become null, which stays distinct from an empty string the
        // server actually sent.
        this.payInfo = o.has("PayInfo") ? o.getString("PayInfo") : null;
        this.signData = o.optString("SignData");
        this.resultCode = o.optInt("ResultCode", 1);
    }
}
