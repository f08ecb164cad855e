/*
 * Handles taps in list views other than the activity's main list by treating the tapped position
 * as an index into the groups in the activity's state, then opening that group's first item. A
 * group with several items is also passed whole in an InnerItem, and a single-item group opens its
 * item alone. Positions past the group count and empty groups are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3016606.main;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    private main activity;

    public ListItemClickListener(main paramMain) {
        this.activity = paramMain;
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        if (paramAdapterView != main.getListView(this.activity)) {
            int i = main.getState(this.activity).groups.size();
            if (i > paramInt) {
                int j = ((ItemGroup) main.getState(this.activity).groups.get(paramInt)).items.size();
                if (j > 1) {
                    InnerItem innerItem = new InnerItem(true, (ItemGroup) main.getState(this.activity).groups.get(paramInt), null);
                    ItemGroup group = (ItemGroup) main.getState(this.activity).groups.get(paramInt);
                    ActionHandler.handle(this.activity, (ActionItem) group.items.get(0), innerItem);
                } else if (((ItemGroup) main.getState(this.activity).groups.get(paramInt)).items.size() == 1) {
                    ItemGroup group = (ItemGroup) main.getState(this.activity).groups.get(paramInt);
                    ActionHandler.handle(this.activity, (ActionItem) group.items.get(0), null);
                }
            }
        }
    }
}
