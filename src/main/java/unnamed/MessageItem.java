/*
 * Reads one message's peer, name, avatar, text, time, direction and unread count from JSON,
 * defaulting to empty strings, false and 0.
 */
package unnamed;

import java.io.Serializable;
import org.json.JSONObject;

/** A message: in the recent list the latest one with a peer, in a conversation one line of it. */
public final class MessageItem implements Serializable {
    public String peer;
    public String peerName;
    public String avatarUrl;
    public String text;
    public String time;
    public boolean mine;
    public int unread;

    MessageItem(JSONObject o) {
        this.peer = o.optString("Peer");
        this.peerName = o.optString("PeerName");
        this.avatarUrl = o.optString("Avatar");
        this.text = o.optString("Text");
        this.time = o.optString("Time");
        this.mine = o.optBoolean("Mine");
        // MessageListAdapter puts the count in front of the text when it is above zero.
        this.unread = o.optInt("Unread");
    }
}
