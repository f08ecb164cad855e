/*
 * Menu handler that flips the stored ShowImg setting in the htmlshow preferences, sets the menu
 * item's title to match, and reloads the content view from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.ContentShowView;

public final class ToggleImageListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public ToggleImageListener(ContentShowView contentShowView) {
        this.contentView = contentShowView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int showSetting;
        SharedPreferences htmlshow = this.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = htmlshow.edit();
        // ShowImg defaults to 1, so the first click stores 0 and titles the item hideimg, and the
        // next click stores 1 again. Adding 1 and taking the remainder by 2 flips a stored 0 or 1.
        int show = htmlshow.getInt("ShowImg", 1) + 1;
        showSetting = show % 2;
        editor.putInt("ShowImg", showSetting);
        editor.commit();
        if (showSetting == 0) {
            item.setTitle(this.contentView.context.getString(R.string.hideimg));
        } else {
            item.setTitle(this.contentView.context.getString(R.string.showimg));
        }
        this.contentView.CurrentPage = 1;
        new Thread(this.contentView.loadContent).start();
        return false;
    }
}
