/*
 * Menu handler that flips the NoOptimize setting in the htmlshow preferences, relabels the item,
 * and restarts the content view's load from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.ContentShowView;

public final class ToggleOptimizeListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public ToggleOptimizeListener(ContentShowView contentShowView) {
        this.contentView = contentShowView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int optimizeSetting;
        SharedPreferences htmlshow = this.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = htmlshow.edit();
        // NoOptimize defaults to 0, so the first click stores 1 and shows the op string, and the
        // next click goes back to 0 and noop. Adding 1 and taking the remainder by 2 flips a
        // stored 0 or 1.
        int optimize = htmlshow.getInt("NoOptimize", 0) + 1;
        optimizeSetting = optimize % 2;
        editor.putInt("NoOptimize", optimizeSetting);
        editor.commit();
        if (optimizeSetting == 0) {
            item.setTitle(this.contentView.context.getString(R.string.noop));
        } else {
            item.setTitle(this.contentView.context.getString(R.string.op));
        }
        this.contentView.CurrentPage = 1;
        new Thread(this.contentView.loadContent).start();
        return false;
    }
}
