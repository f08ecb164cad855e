package unnamed;

import cn.zhui.client3016606.main;

public final class DelayedItemOpener implements Runnable {
    private ActionItem item;
    private main activity;

    public DelayedItemOpener(main paramMain, ActionItem paramActionItem) {
        this.activity = paramMain;
        this.item = paramActionItem;
    }

    @Override
    public final void run() {
        ActionHandler.handle(this.activity, this.item, null);
    }
}
