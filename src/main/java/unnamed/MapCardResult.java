/*
 * Parses the status and copies the "Card" object's fields into flat strings.
 */
package unnamed;

import org.json.JSONObject;

/** A place's card: picture, name, subtitle, detail and the phone number to dial. */
public final class MapCardResult {
    public LoadResult result;
    public String image = "";
    public String name = "";
    public String subtitle = "";
    public String detail = "";
    public String phone = "";

    public MapCardResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        JSONObject c = o.optJSONObject("Card");
        // Without a "Card" object every field keeps its empty default, so callers can read them
        // without null checks and must look at result.success to spot a failure.
        if (c != null) {
            this.image = c.optString("Image");
            this.name = c.optString("Name");
            this.subtitle = c.optString("Subtitle");
            this.detail = c.optString("Detail");
            this.phone = c.optString("Phone");
        }
    }
}
