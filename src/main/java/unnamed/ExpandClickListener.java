/*
 * Click handler for the list's load-more text row. Unless a load is already running, it hides the
 * row's text and image, moves the list view to its next page without a refresh, and starts the
 * list's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CListView;

final class ExpandClickListener implements View.OnClickListener {
    private CListItemAdapter adapter;

    ExpandClickListener(CListItemAdapter a) {
        this.adapter = a;
    }

    @Override
    public final void onClick(View v) {
        if (CListView.isLoading(this.adapter.listView)) {
            return;
        }
        CListView.setRefresh(this.adapter.listView, false);
        v.findViewById(R.id.infoText).setVisibility(View.GONE);
        v.findViewById(R.id.itemImage).setVisibility(View.GONE);
        CListView.nextPage(this.adapter.listView);
        new Thread(CListView.getLoadTask(this.adapter.listView)).start();
    }
}
