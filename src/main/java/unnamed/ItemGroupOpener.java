package unnamed;

import cn.zhui.client3016606.main;

public final class ItemGroupOpener implements Runnable {
    private main activity;
    private ItemGroup itemGroup;

    public ItemGroupOpener(main paramMain, ItemGroup itemGroup) {
        this.activity = paramMain;
        this.itemGroup = itemGroup;
    }

    @Override
    public final void run() {
        ItemGroup localItemGroup1;
        if (this.itemGroup.items.size() > 1) {
            localItemGroup1 = new ItemGroup();
            localItemGroup1.items = this.itemGroup.items;
            InnerItem localInnerItem1 = new InnerItem(true, localItemGroup1, null);
            main localMain1 = this.activity;
            ActionItem localActionItem1 = (ActionItem) this.itemGroup.items.get(0);
            ActionHandler.handle(localMain1, localActionItem1, localInnerItem1);
        } else if (this.itemGroup.items.size() == 1) {
            main localMain2 = this.activity;
            ActionItem localActionItem = (ActionItem) this.itemGroup.items.get(0);
            ActionHandler.handle(localMain2, localActionItem, null);
        }
    }
}
