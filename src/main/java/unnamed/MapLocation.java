/*
 * Place data kept as strings; the id-and-title constructor leaves the coordinates empty.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A map item's place: its card's id, its coordinates in degrees (as text) and its title. */
public final class MapLocation implements Serializable {
    public String id = "";
    public String latitude = "";
    public String longitude = "";
    public String title = "";

    public MapLocation(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * A null object returns early, so every field stays an empty string.
     */
    public MapLocation(JSONObject o) {
        if (o == null) {
            return;
        }
        this.id = o.optString("ID");
        this.latitude = o.optString("Latitude");
        this.longitude = o.optString("Longitude");
        this.title = o.optString("Title");
    }
}
