/*
 * Reads "Time" and "Content" from JSON; dateLabel stays empty until assigned.
 */
package unnamed;

import org.json.JSONObject;

/** One dated tracking line of a parcel; dateLabel is set when the list is shown. */
public final class LogisticEntry {
    public String time = "";
    public String content = "";
    public String dateLabel = "";

    public LogisticEntry(JSONObject o) {
        this.time = o.optString("Time");
        this.content = o.optString("Content");
    }
}
