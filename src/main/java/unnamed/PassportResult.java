/*
 * Parses a passport answer and keeps only the status that LoadResult reads from it.
 */
package unnamed;

import org.json.JSONObject;

/** A passport answer that carries only its status. */
final class PassportResult {
    final LoadResult status;

    PassportResult(String text) throws Exception {
        this.status = LoadResult.of(new JSONObject(text));
    }
}
