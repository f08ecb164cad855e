package unnamed;

import cn.zhui.client3016606.view.CListView;

/**
 * Shows the clicked target's result message, using the list view and activity of the adapter it
 * belongs to.
 */
final class ListItemRunnable implements Runnable {
    private ListAdapterHolder adapterHolder;
    private ClickTarget target;

    ListItemRunnable(ListAdapterHolder adapterHolder, ClickTarget target) {
        this.adapterHolder = adapterHolder;
        this.target = target;
    }

    @Override
    public final void run() {
        CListView.showResult(this.adapterHolder.parent.owner.adapter.listView, this.adapterHolder.parent.owner.adapter.activity, this.target.result.message);
    }
}
