/*
 * Row click handler for the list. It sets the list request's itemId to this row's id, resets to
 * page 1 in refresh mode, shows the loading state, and runs the list's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CListView;

final class ItemClickListener2 implements View.OnClickListener {
    private CListItemAdapter adapter;
    private GalleryFile item;

    ItemClickListener2(CListItemAdapter a, GalleryFile g) {
        this.adapter = a;
        this.item = g;
    }

    @Override
    public final void onClick(View v) {
        CListView.setPage(this.adapter.listView, 1);
        CListView.getRequest(this.adapter.listView).itemId = this.item.id;
        CListView.setRefresh(this.adapter.listView, true);
        CListView.showLoading(this.adapter.listView);
        new Thread(CListView.getLoadTask(this.adapter.listView)).start();
    }
}
