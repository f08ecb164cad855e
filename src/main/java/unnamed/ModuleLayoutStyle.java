/*
 * Turns one module-block JSON object from a page answer into a ModuleLayoutStyle, filling its
 * layout settings, colours and child lists. PageResult builds one per entry of its "Modules"
 * array. Missing scalar keys fall back to 0, false or "", so a sparse block still builds. Only the
 * two colours keep their field defaults, because colour() returns the fallback it is given when
 * the key is missing.
 */
package unnamed;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One block of a module page: its kind (roller, gallery, grid, list, frame, frameAlt, textList,
 * ratio, buttons), how it is laid out and its items.
 */
public class ModuleLayoutStyle implements Serializable {
    public String kind = "";
    public String title = "";
    public int columns;
    public int imageRatio;
    public int displayMode;
    public boolean hideTitle;
    public int iconSize;
    public int titleColor = Color.BLACK;
    public int subtitleColor = Color.GRAY;
    /** The layout a ratio block inflates, by name. */
    public String layout = "";
    /**
     * Holds ContentItem objects built from "Items", in server order; it stays empty when the key
     * is missing.
     */
    public ArrayList items = new ArrayList();
    /** The pictures of a ratio block's image tiles. */
    public ArrayList sources = new ArrayList();

    public ModuleLayoutStyle(JSONObject o) {
        this.kind = o.optString("Kind");
        this.title = o.optString("Title");
        this.columns = o.optInt("Columns");
        this.imageRatio = o.optInt("ImageRatio");
        this.displayMode = o.optInt("DisplayMode");
        this.hideTitle = o.optBoolean("HideTitle");
        this.iconSize = o.optInt("IconSize");
        // optString gives "" for a missing key, so the field's own default (black here, gray
        // below) is passed as the fallback and survives.
        this.titleColor = colour(o.optString("TitleColor"), this.titleColor);
        this.subtitleColor = colour(o.optString("SubTitleColor"), this.subtitleColor);
        this.layout = o.optString("Layout");
        JSONArray a = o.optJSONArray("Items");
        // optJSONArray returns null for a missing or non-array value, so the null test in the loop
        // condition turns that case into zero iterations.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.items.add(new ContentItem(a.optJSONObject(i)));
        }
        a = o.optJSONArray("Pictures");
        for (int i = 0; a != null && i < a.length(); i++) {
            this.sources.add(new SourceEntry(a.optJSONObject(i)));
        }
    }

    /**
     * Empty text returns the fallback; any other text goes to Color.parseColor, which throws
     * IllegalArgumentException on text it cannot read, and that aborts the whole constructor.
     */
    static int colour(String text, int fallback) {
        return text.length() == 0 ? fallback : Color.parseColor(text);
    }
}
