/*
 * Runs on the UI thread with a refreshed first page of the personal centre's items. It dismisses
 * the progress dialog and stores the result and paging state on the view. It then puts the items
 * into a lazily created adapter, resets the list and shows either the list or the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopPersonalCenterView;

/** Puts a refreshed first page into the items tab. */
final class PersonalCenterRefreshUpdater implements Runnable {
    private final PersonalCenterRefresher owner;
    private final HomePageResult response;

    PersonalCenterRefreshUpdater(PersonalCenterRefresher owner, HomePageResult response) {
        this.owner = owner;
        this.response = response;
    }

    public final void run() {
        WeShopPersonalCenterView view = this.owner.view;
        WeShopPersonalCenterView.getProgressDialog(view).dismiss();
        WeShopPersonalCenterView.setItemResult(view, this.response);
        // The page index and count are stored before reachedEnd is computed from the same values.
        WeShopPersonalCenterView.setItemPage(view, this.response.pageInfo.pageIndex);
        WeShopPersonalCenterView.setItemPageCount(view, this.response.pageInfo.pageCount);
        // Paging stops when the index reaches the count: page 1 of 1 gives true, page 1 of 3 gives
        // false, and a count of 0 also gives true.
        WeShopPersonalCenterView.getListView(view).reachedEnd = this.response.pageInfo.pageIndex >= this.response.pageInfo.pageCount;
        WeShopPersonalCenterView.setItems(view, this.response.items);
        if (WeShopPersonalCenterView.getItemAdapter(view) == null) {
            // The adapter is created only once, and later refreshes reuse it.
            WeShopPersonalCenterView.setItemAdapter(view, new PersonalItemAdapter(view, WeShopPersonalCenterView.getHostActivity(view), this.response.items));
        }
        // The item list is replaced on every refresh, because an adapter that already existed
        // still holds the old page.
        WeShopPersonalCenterView.getItemAdapter(view).items = this.response.items;
        // Setting the adapter again makes the list redraw from the new items.
        WeShopPersonalCenterView.getListView(view).setAdapter(WeShopPersonalCenterView.getItemAdapter(view));
        WeShopPersonalCenterView.setRefreshing(view, false);
        // These two visibilities are opposites, so exactly one of the list and the empty view is
        // shown.
        WeShopPersonalCenterView.getListView(view).setVisibility(this.response.items.size() > 0 ? View.VISIBLE : View.GONE);
        WeShopPersonalCenterView.getEmptyView(view).setVisibility(this.response.items.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
