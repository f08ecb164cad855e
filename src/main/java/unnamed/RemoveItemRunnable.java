package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CListView;

final class RemoveItemRunnable implements Runnable {
    private ListAdapterHolder adapterHolder;

    RemoveItemRunnable(ListAdapterHolder adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public final void run() {
        // Removes the item from the adapter's list. If that leaves the list empty, the empty view
        // is shown instead of redrawing the list.
        this.adapterHolder.parent.owner.adapter.items.remove(this.adapterHolder.parent.owner.item);
        if (this.adapterHolder.parent.owner.adapter.items.size() == 0) {
            // With no items left, the adapter is not notified; the no-data text is shown instead.
            CListView.getListView(this.adapterHolder.parent.owner.adapter.listView).setVisibility(View.GONE);
            CListView.getEmptyView(this.adapterHolder.parent.owner.adapter.listView).setVisibility(View.VISIBLE);
            ((TextView) this.adapterHolder.parent.owner.adapter.listView.findViewById(R.id.device_name)).setText(this.adapterHolder.parent.owner.adapter.activity.getResources().getString(R.string.nodata));
            return;
        }
        CListView.getAdapter(this.adapterHolder.parent.owner.adapter.listView).notifyDataSetChanged();
    }
}
