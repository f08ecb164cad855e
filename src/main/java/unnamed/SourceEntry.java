/*
 * Reads one picture source from a JSON object; an absent "ID" or "Url" key gives an empty string
 * through optString.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One picture source: its id (what the image viewer opens as "SourceID") and its address.
 */
public class SourceEntry implements Serializable {
    public String id = "";
    public String url = "";

    public SourceEntry(JSONObject o) {
        this.id = o.optString("ID");
        this.url = o.optString("Url");
    }
}
