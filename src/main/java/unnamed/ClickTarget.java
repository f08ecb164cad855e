package unnamed;

import org.json.JSONObject;

/** The server's answer to a row action run from a list's action menu. */
final class ClickTarget {
    final LoadResult result;

    ClickTarget(String text) throws Exception {
        this(LoadResult.of(new JSONObject(text)));
    }

    ClickTarget(LoadResult result) {
        this.result = result;
    }
}
