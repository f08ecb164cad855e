/*
 * Wraps a MapLocation built from "Location"; a null detail or missing key yields a location with
 * empty fields.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** The detail of a map list's item: where it is. */
public final class MapItemDetail implements Serializable {
    public MapLocation location;

    public MapItemDetail(JSONObject o) {
        this.location = new MapLocation(o == null ? null : o.optJSONObject("Location"));
    }
}
