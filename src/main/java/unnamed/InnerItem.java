/*
 * Serializable pair of a group and a single item, with a flag saying which applies, sent as an
 * Intent extra.
 */
package unnamed;

import java.io.Serializable;

/**
 * What a BaseActivity shows beside its own page: the item group whose items are its tabs.
 */
public class InnerItem implements Serializable {
    public boolean isGroup;
    public ItemGroup group;
    public ActionItem item;

    public InnerItem(boolean isGroup, ItemGroup group, ActionItem item) {
        this.isGroup = isGroup;
        this.group = group;
        this.item = item;
    }
}
