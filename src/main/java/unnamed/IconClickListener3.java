/*
 * On click, opens the first item in the icon task's list, then cancels the pending hide runnable
 * and hides the overlay at once. An empty list makes the click do nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.main;

final class IconClickListener3 implements View.OnClickListener {
    private IconLoadTask2 task;

    IconClickListener3(IconLoadTask2 paramIconLoadTask2) {
        this.task = paramIconLoadTask2;
    }

    @Override
    public final void onClick(View paramView) {
        int i = this.task.items.size();
        if (i > 0) {
            ActionHandler.handle(this.task.activity, (ActionItem) this.task.items.get(0), null);
            main.getHandler().removeCallbacks(main.getHideRunnable(this.task.activity));
            main.getOverlay(this.task.activity).setVisibility(View.GONE);
        }
    }
}
