/*
 * Holds one receiver address read from a JSON object, with ReceiverID as the id.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** One receiver address of the account. */
public final class ReceiverInfo implements Serializable {
    public int id;
    /**
     * The strings start as "" so an address made with the empty constructor has no null fields.
     */
    public String name = "";
    public String mobile = "";
    public String phone = "";
    public String address = "";
    public String zip = "";
    public String city = "";
    public boolean isDefault;

    public ReceiverInfo() {
    }

    /**
     * A key that is missing leaves "" for text, 0 for the id and false for isDefault, so a partial
     * object still builds.
     */
    public ReceiverInfo(JSONObject o) {
        this.id = o.optInt("ReceiverID");
        this.name = o.optString("Name");
        this.mobile = o.optString("Mobile");
        this.phone = o.optString("Phone");
        this.address = o.optString("Address");
        this.zip = o.optString("Zip");
        this.city = o.optString("City");
        this.isDefault = o.optBoolean("IsDefault");
    }
}
