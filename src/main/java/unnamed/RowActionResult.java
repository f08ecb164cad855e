/*
 * Wraps the status the server returns for a list row's action.
 */
package unnamed;

import org.json.JSONObject;

/** The server's answer to a row action run from a list's action menu. */
final class RowActionResult {
    final LoadResult result;

    RowActionResult(String text) throws Exception {
        this(LoadResult.of(new JSONObject(text)));
    }

    /**
     * Lets callers supply a status they built themselves, as when the request failed before any
     * answer came.
     */
    RowActionResult(LoadResult result) {
        this.result = result;
    }
}
