/*
 * Click handler for a list row's single action button. It runs the row's first action, then
 * removes the row from the list view's items and rebuilds the adapter when that action's id is
 * 402, or when the row's type is 4 and the action's state is 1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CListView;

final class ActionClickListener2 implements View.OnClickListener {
    private CListItemAdapter adapter;
    private GalleryFile item;

    ActionClickListener2(CListItemAdapter a, GalleryFile g) {
        this.adapter = a;
        this.item = g;
    }

    @Override
    public final void onClick(View v) {
        ActionHandler.handle(this.adapter.activity, (ActionItem) this.item.actions.get(0), null);
        if (((ActionItem) this.item.actions.get(0)).actionId == 402 || (this.item.type == 4 && ((ActionItem) this.item.actions.get(0)).state == 1)) {
            CListView.getItems(this.adapter.listView).remove(this.item);
            CListView.getListView(this.adapter.listView).setAdapter(new CListItemAdapter(this.adapter.listView, this.adapter.activity, CListView.getRequest(this.adapter.listView), CListView.getItems(this.adapter.listView)));
        }
    }
}
