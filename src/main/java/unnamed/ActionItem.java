/*
 * A serializable action record, built from a server JSON object or filled in by hand, carried in
 * Intent extras and switched on by ActionHandler. The JSON constructor reads each key with an opt
 * call, so missing keys leave 0, false or an empty string. toParamString writes back only the
 * identity and routing fields, and the pay fields at the end are never set by the JSON
 * constructor.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One action the server hands out: an entry, a row action, a link. ActionHandler opens the screen
 * that {@link #type} names.
 */
public class ActionItem implements Serializable {
    public int type;
    public int serviceType;
    public int state;
    public int actionId;
    public int zid;
    public String sourceId = "";
    public String actionParam = "";
    public String target = "";
    public String zoneId = "";
    public String title = "";
    public String iconUrl = "";
    public int iconType;
    public int mode;
    public boolean isDefault;
    public boolean keepHistory;
    public boolean confirmed;
    public boolean selected;

    public ActionItem() {
    }

    /**
     * Missing keys do not throw; each field takes the opt default for its kind.
     */
    public ActionItem(JSONObject o) {
        this.type = o.optInt("Type");
        this.serviceType = o.optInt("ServiceType");
        this.state = o.optInt("State");
        this.actionId = o.optInt("ActionID");
        this.zid = o.optInt("ZID");
        this.sourceId = o.optString("SourceID");
        this.actionParam = o.optString("ActionParam");
        this.target = o.optString("Target");
        this.zoneId = o.optString("ZoneID");
        this.title = o.optString("Title");
        this.iconUrl = o.optString("Icon");
        this.iconType = o.optInt("IconType");
        this.mode = o.optInt("Mode");
        this.isDefault = o.optBoolean("IsDefault");
        this.keepHistory = o.optBoolean("KeepHistory");
        this.confirmed = o.optBoolean("Confirmed");
    }

    /** The item as the server's JSON form of it, for passing it back in a request. */
    public String toParamString() {
        try {
            // Leaves out the icon, icon type, mode and the flags, so a round trip through this
            // string loses them.
            return new org.json.JSONObject().put("Type", this.type).put("ServiceType", this.serviceType).put("State", this.state)
                    .put("ActionID", this.actionId).put("ZID", this.zid).put("SourceID", this.sourceId)
                    .put("ActionParam", this.actionParam).put("Target", this.target).put("ZoneID", this.zoneId)
                    .put("Title", this.title).toString();
        } catch (org.json.JSONException e) {
            // A JSONException yields an empty string rather than a partial object.
            return "";
        }
    }
    // What the pay and order screens carry.
    public int action;
    public String data = "";
    public String payTypeList = "";
    public String uiControl = "";
}
