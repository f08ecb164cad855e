/*
 * Opens one action item through ActionHandler with no inner item; as a Runnable it can be posted
 * to a handler and run later.
 */
package unnamed;

import cn.zhui.client3016606.main;

public final class DelayedItemOpener implements Runnable {
    private ActionItem item;
    private main activity;

    public DelayedItemOpener(main activity, ActionItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        ActionHandler.handle(this.activity, this.item, null);
    }
}
