/*
 * Parses the start answer's JSON into flat fields, the start settings, the entry list and titled
 * groups. Every list is built by items, so absent arrays give empty lists, never null.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's content as the server hands it out at start: the start image, the home entries and
 * the item groups.
 */
public class HomeContent {
    public LoadResult status;
    public int displayMode;
    public boolean hideAccount;
    public String homeUrl;
    public Settings settings = new Settings();
    public ArrayList entries = new ArrayList();
    public ArrayList groups = new ArrayList();

    /** The start image: its picture, and with mode 0 a tap opens its first item. */
    public static class Settings {
        public int mode;
        public String imageUrl = "";
        public ArrayList items = new ArrayList();
    }

    public HomeContent(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        this.displayMode = o.optInt("DisplayMode");
        this.hideAccount = o.optBoolean("HideAccount");
        this.homeUrl = o.optString("HomeUrl");
        // With no "Start" object the settings keep their defaults: mode 0, an empty image address
        // and no items.
        JSONObject start = o.optJSONObject("Start");
        if (start != null) {
            this.settings.mode = start.optInt("Mode");
            this.settings.imageUrl = start.optString("Image");
            this.settings.items = items(start.optJSONArray("Items"));
        }
        this.entries = items(o.optJSONArray("Entries"));
        JSONArray groups = o.optJSONArray("Groups");
        // A group element that is not an object makes getJSONObject throw, and the whole parse
        // fails.
        for (int i = 0; groups != null && i < groups.length(); i++) {
            ItemGroup group = new ItemGroup();
            group.title = groups.getJSONObject(i).optString("Title");
            group.items = items(groups.getJSONObject(i).optJSONArray("Items"));
            this.groups.add(group);
        }
    }

    /**
     * Turns an array of action objects into ActionItem entries; a null array yields an empty list.
     */
    static ArrayList items(JSONArray a) {
        ArrayList list = new ArrayList();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(new ActionItem(a.optJSONObject(i)));
        }
        return list;
    }
}
