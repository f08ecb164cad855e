/*
 * Plain data holder whose title and item list both start out empty.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A page's share title, and the actions its links name by number.
 */
public final class ShareInfo {
    public String title = "";
    public ArrayList items = new ArrayList();
}
