/*
 * Parses the HTML-mode page settings. A missing "HideToolbar" keeps toolbar hiding on, and a
 * missing "StartUrl" gives an empty address.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The HTML-mode shell's page: where it starts, whether a touch hides the toolbar.
 */
public final class HtmlPageConfig {
    public LoadResult result;
    public String startUrl = "";
    public boolean hideToolbarOnTouch = true;

    public HtmlPageConfig(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        this.startUrl = o.optString("StartUrl");
        this.hideToolbarOnTouch = o.optBoolean("HideToolbar", true);
    }
}
