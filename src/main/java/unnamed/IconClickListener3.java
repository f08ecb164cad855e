package unnamed;

import android.view.View;

import cn.zhui.client3016606.main;

import java.util.ArrayList;

final class IconClickListener3 implements View.OnClickListener {
    private IconLoadTask2 task;

    IconClickListener3(IconLoadTask2 paramIconLoadTask2) {
        this.task = paramIconLoadTask2;
    }

    @Override
    public final void onClick(View paramView) {
        int i = this.task.items.size();
        if (i > 0) {
            main localMain1 = this.task.activity;
            ArrayList localArrayList = this.task.items;
            Object localObject = localArrayList.get(0);
            ActionHandler.handle(localMain1, (ActionItem) localObject, null);
            main localMain2 = this.task.activity;
            Runnable localRunnable = main.getHideRunnable(localMain2);
            main.getHandler().removeCallbacks(localRunnable);
            main.getOverlay(this.task.activity).setVisibility(View.GONE);
        }
    }
}
