/*
 * Wraps SharedPreferences with fixed defaults: "" for a missing string and false for a missing
 * boolean. Each put opens its own editor and commits it.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * SharedPreferences with "" and false for missing values, each put committed at once.
 */
public class PrefsWrapper {
    private final SharedPreferences prefs;

    public PrefsWrapper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key) {
        // A missing key and an empty stored string both read as "".
        return this.prefs.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // commit() writes before returning, so a get right afterwards sees the value; two puts are
        // two separate writes.
        this.prefs.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).commit();
    }
}
