package unnamed;

import cn.zhui.client3016606.view.CListView;

/**
 * Shows the row action's result message, using the list view and activity of the adapter it
 * belongs to.
 */
final class ListItemRunnable implements Runnable {
    private RowDeleteTask task;
    private RowActionResult answer;

    ListItemRunnable(RowDeleteTask task, RowActionResult answer) {
        this.task = task;
        this.answer = answer;
    }

    @Override
    public final void run() {
        CListView.showResult(this.task.parent.owner.adapter.listView, this.task.parent.owner.adapter.activity, this.answer.result.message);
    }
}
