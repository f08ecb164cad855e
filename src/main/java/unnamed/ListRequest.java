/*
 * Serializable list request; only path and param are set at construction, while itemId and
 * category stay empty until assigned directly.
 */
package unnamed;

import java.io.Serializable;

/**
 * What a server list asks for: the list's address and parameters, the row opened (drill-down) and
 * the category picked in its menu.
 */
public final class ListRequest implements Serializable {
    public String path = "";
    public String param = "";
    public String itemId = "";
    public String category = "";

    public ListRequest(String path, String param) {
        this.path = path;
        this.param = param;
    }
}
