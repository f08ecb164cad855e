/*
 * Parses a module page answer into its status, title and one ModuleLayoutStyle per "Modules"
 * entry. Any malformed JSON or bad block throws from the constructor, including a colour that
 * Color.parseColor rejects.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A module page as the server hands it out: its status, title and blocks (ModuleLayoutStyle).
 */
public class PageResult implements Serializable {
    public LoadResult status;
    public String title = "";
    /**
     * Holds the blocks in server order, and stays empty when "Modules" is missing.
     */
    public ArrayList modules = new ArrayList();

    public PageResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        this.title = o.optString("Title");
        JSONArray a = o.optJSONArray("Modules");
        for (int i = 0; a != null && i < a.length(); i++) {
            // getJSONObject throws on a module entry that is not an object.
            this.modules.add(new ModuleLayoutStyle(a.getJSONObject(i)));
        }
    }
}
