/*
 * Opens the first item of a group. With more than one item, it also passes a new group that shares
 * the same item list, wrapped in an InnerItem. With exactly one item, that item is opened alone,
 * and an empty group does nothing.
 */
package unnamed;

import cn.zhui.client3016606.main;

public final class ItemGroupOpener implements Runnable {
    private main activity;
    private ItemGroup itemGroup;

    public ItemGroupOpener(main activity, ItemGroup itemGroup) {
        this.activity = activity;
        this.itemGroup = itemGroup;
    }

    @Override
    public final void run() {
        if (this.itemGroup.items.size() > 1) {
            ItemGroup group = new ItemGroup();
            group.items = this.itemGroup.items;
            InnerItem innerItem = new InnerItem(true, group, null);
            ActionHandler.handle(this.activity, (ActionItem) this.itemGroup.items.get(0), innerItem);
        } else if (this.itemGroup.items.size() == 1) {
            ActionHandler.handle(this.activity, (ActionItem) this.itemGroup.items.get(0), null);
        }
    }
}
