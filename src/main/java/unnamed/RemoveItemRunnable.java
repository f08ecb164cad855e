/*
 * Removes a deleted row's item from its adapter's list, reaching the adapter through the task's
 * parent and owner. When items remain, the list's adapter is told that the data changed. When the
 * list is empty, the list view is hidden and the empty view is shown. It changes views, so it must
 * run on the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CListView;

final class RemoveItemRunnable implements Runnable {
    private RowDeleteTask task;

    RemoveItemRunnable(RowDeleteTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.parent.owner.adapter.items.remove(this.task.parent.owner.item);
        if (this.task.parent.owner.adapter.items.size() == 0) {
            // With no items left, the adapter is not notified; the no-data text is shown instead.
            CListView.getListView(this.task.parent.owner.adapter.listView).setVisibility(View.GONE);
            CListView.getEmptyView(this.task.parent.owner.adapter.listView).setVisibility(View.VISIBLE);
            ((TextView) this.task.parent.owner.adapter.listView.findViewById(R.id.device_name)).setText(this.task.parent.owner.adapter.activity.getResources().getString(R.string.nodata));
            return;
        }
        CListView.getAdapter(this.task.parent.owner.adapter.listView).notifyDataSetChanged();
    }
}
