/*
 * Parses a status object field by field with empty defaults; of picks the "StatusInfo" sub-object
 * out of a full answer.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The status every server answer carries under "StatusInfo"; a choice answer also lists the
 * actions to choose from.
 */
public class LoadResult implements Serializable {
    public boolean success;
    public String title = "";
    public String message = "";
    public ArrayList items = new ArrayList();
    public boolean hasMore;

    public LoadResult() {
    }

    public LoadResult(JSONObject o) {
        // A null object, as from an answer without "StatusInfo", leaves success false and the
        // strings empty, so callers see a failure, not an exception.
        if (o == null) {
            return;
        }
        this.success = o.optBoolean("Success");
        this.title = o.optString("Title");
        this.message = o.optString("Message");
        this.hasMore = o.optBoolean("HasMore");
        JSONArray a = o.optJSONArray("Items");
        for (int i = 0; a != null && i < a.length(); i++) {
            // optJSONObject yields null for a non-object entry, and that null goes to ActionItem
            // as it is.
            this.items.add(new ActionItem(a.optJSONObject(i)));
        }
    }

    /** Parses the status of a whole answer. */
    public static LoadResult of(JSONObject answer) {
        return new LoadResult(answer.optJSONObject("StatusInfo"));
    }
}
