package unnamed;

import cn.zhui.client3016606.R;

/**
 * Runs a row's delete action against the server off the UI thread; then removes the row, or shows
 * the server's message.
 */
final class ListAdapterHolder implements Runnable {
    final MoreActionsClickListener.Choice parent;

    ListAdapterHolder(MoreActionsClickListener.Choice parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ClickTarget target;
        try {
            target = AlertDialogHelper.runRowAction(this.parent.owner.adapter.activity, this.parent.action);
        } catch (Exception e) {
            target = new ClickTarget(new LoadResult());
            target.result.message = this.parent.owner.adapter.activity.getString(R.string.connectfailed);
        }
        if (target.result.success) {
            this.parent.owner.adapter.activity.runOnUiThread(new RemoveItemRunnable(this));
        } else {
            this.parent.owner.adapter.activity.runOnUiThread(new ListItemRunnable(this, target));
        }
    }
}
