/*
 * Start picture settings, parsed from a JSON answer or left at their defaults when none could be
 * loaded.
 */
package unnamed;

import java.util.ArrayList;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The web shells' start picture. Mode 0 shows a picture a tap acts on, 1 a picture only, other modes none.
 */
public final class StartAdInfo {
    public LoadResult result;
    public String url = "";
    public int mode = 2;
    public ArrayList items = new ArrayList();
    public long delay = 3000L;
    public int backgroundColor = Color.BLACK;
    public boolean touchToSkip = true;

    /**
     * The defaults are mode 2 (no picture), a 3000 ms delay, a black background and tap to skip.
     */
    public StartAdInfo() {
        this.result = new LoadResult();
    }

    public StartAdInfo(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.result = LoadResult.of(o);
        this.url = o.optString("Image");
        this.mode = o.optInt("Mode", 2);
        this.delay = o.optLong("Delay", 3000L);
        // "#000000" is used only when the key is absent; a colour that is present but unparsable
        // makes parseColor throw, and the constructor fails.
        this.backgroundColor = Color.parseColor(o.optString("BackColor", "#000000"));
        this.touchToSkip = o.optBoolean("TouchSkip", true);
        JSONArray a = o.optJSONArray("Items");
        // Each element becomes an ActionItem in order, and an element that is not an object makes
        // getJSONObject throw.
        for (int i = 0; a != null && i < a.length(); i++) {
            this.items.add(new ActionItem(a.getJSONObject(i)));
        }
    }
}
