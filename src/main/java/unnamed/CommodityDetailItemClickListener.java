/*
 * Click listener bound to one recommended row; the adapter supplies the activity and the item
 * supplies the action, and both go to ActionHandler.
 */
package unnamed;

import android.view.View;

/** A tap on a recommended item opens it. */
final class CommodityDetailItemClickListener implements View.OnClickListener {
    private final CommodityDetailAdapter adapter;
    private final DetailPageRecommendItem item;

    CommodityDetailItemClickListener(CommodityDetailAdapter adapter, DetailPageRecommendItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // item.action is null when the row's JSON had no Action object.
        ActionHandler.handle(this.adapter.activity, this.item.action, null);
    }
}
