/*
 * Parses the upload answer's JSON text. A missing "FileID" or "Url" gives an empty string, while
 * malformed text makes the constructor throw.
 */
package unnamed;

import org.json.JSONObject;

/** The server's answer to a photo upload: the stored picture's id and address. */
public final class UploadResult {
    public LoadResult status;
    public String fileId;
    public String url;

    public UploadResult(String text) throws Exception {
        JSONObject o = new JSONObject(text);
        this.status = LoadResult.of(o);
        this.fileId = o.optString("FileID");
        this.url = o.optString("Url");
    }
}
