/*
 * Reads the server's status and the list of receiver addresses from one JSON answer.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The account's receiver addresses. */
public final class ReceiverInfoResult implements Serializable {
    public LoadResult result;
    /**
     * A raw list; every element is a ReceiverInfo.
     */
    public ArrayList addresses = new ArrayList();

    public ReceiverInfoResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        // A missing "Receivers" key gives an empty list, not an error. An element that is not an
        // object throws out of the constructor.
        JSONArray a = o.optJSONArray("Receivers");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.addresses.add(new ReceiverInfo(a.getJSONObject(i)));
        }
    }
}
