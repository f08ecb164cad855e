/*
 * Carries a chosen delete action and runs its request on the calling thread. Any exception becomes
 * a connect-failed status. The outcome goes back to the activity's UI thread: success runs
 * RemoveItemRunnable, anything else runs ListItemRunnable with the answer.
 */
package unnamed;

import cn.zhui.client3016606.R;

/**
 * Runs a row's delete action against the server off the UI thread; then removes the row, or shows
 * the server's message.
 */
final class RowDeleteTask implements Runnable {
    final MoreActionsClickListener.Choice parent;

    RowDeleteTask(MoreActionsClickListener.Choice parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        RowActionResult answer;
        try {
            answer = ServerApi.runRowAction(this.parent.owner.adapter.activity, this.parent.action);
        } catch (Exception e) {
            // The exception itself is dropped. The user sees only the connect-failed text.
            answer = new RowActionResult(new LoadResult());
            answer.result.message = this.parent.owner.adapter.activity.getString(R.string.connectfailed);
        }
        if (answer.result.success) {
            this.parent.owner.adapter.activity.runOnUiThread(new RemoveItemRunnable(this));
        } else {
            this.parent.owner.adapter.activity.runOnUiThread(new ListItemRunnable(this, answer));
        }
    }
}
