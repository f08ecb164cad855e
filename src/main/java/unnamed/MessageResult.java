/*
 * Parses status, paging, peer name and the "Messages" array into MessageItem objects in array
 * order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** A page of recent messages, or of a conversation with one peer. */
public final class MessageResult implements Serializable {
    public LoadResult status;
    public ArrayList items = new ArrayList();
    public int pageIndex;
    public boolean hasMore;
    public String peerName;

    public MessageResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        // PageIndex defaults to 1 when absent, and hasMore to false.
        this.pageIndex = o.optInt("PageIndex", 1);
        this.hasMore = o.optBoolean("HasMore");
        this.peerName = o.optString("PeerName");
        JSONArray a = o.optJSONArray("Messages");
        for (int i = 0; a != null && i < a.length(); i++) {
            // A non-object element makes getJSONObject throw, failing the whole parse.
            this.items.add(new MessageItem(a.getJSONObject(i)));
        }
    }
}
