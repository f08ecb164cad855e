/*
 * Parses the update check's JSON answer, taking the status from LoadResult.of. optString turns the
 * missing version, notes or address keys into empty strings.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to the update check: the newest version, its notes and where to get it. */
final class UpdateInfo {
    final LoadResult status;
    final String version;
    final String notes;
    final String downloadUrl;

    UpdateInfo(String text) throws Exception {
        JSONObject answer = new JSONObject(text);
        this.status = LoadResult.of(answer);
        this.version = answer.optString("Version");
        this.notes = answer.optString("Notes");
        this.downloadUrl = answer.optString("Url");
    }
}
