/*
 * Serializable title plus raw item list, both starting empty rather than null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of home items: one item opens directly, several open as tabs in BaseActivity.
 */
public class ItemGroup implements Serializable {
    public String title = "";
    public ArrayList items = new ArrayList();
}
