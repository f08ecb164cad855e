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
                    InnerItem localInnerItem1 = new InnerItem(true, (ItemGroup) main.getState(this.activity).groups.get(paramInt), null);
                    main localMain1 = this.activity;
                    ItemGroup localItemGroup2 = (ItemGroup) main.getState(this.activity).groups.get(paramInt);
                    Object localObject2 = localItemGroup2.items.get(0);
                    ActionHandler.handle(localMain1, (ActionItem) localObject2, localInnerItem1);
                } else if (((ItemGroup) main.getState(this.activity).groups.get(paramInt)).items.size() == 1) {
                    main localMain3 = this.activity;
                    ItemGroup localItemGroup3 = (ItemGroup) main.getState(localMain3).groups.get(paramInt);
                    Object localObject3 = localItemGroup3.items.get(0);
                    ActionHandler.handle(localMain3, (ActionItem) localObject3, null);
                }
            }
        }
    }
}
