/*
 * Menu handler that flips the stored NightMode flag in the htmlshow preferences, labels the item
 * with the opposite mode, and reloads the content view from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.ContentShowView;

public final class ToggleNightModeListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public ToggleNightModeListener(ContentShowView contentShowView) {
        this.contentView = contentShowView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean changeTo = false;
        SharedPreferences shr = this.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shr.edit();
        // The flag defaults to false, so the first click turns night mode on and titles the item
        // with the daymode string. commit writes synchronously, before the reload thread starts.
        if (!shr.getBoolean("NightMode", false)) {
            changeTo = true;
        }
        editor.putBoolean("NightMode", changeTo);
        editor.commit();
        if (changeTo) {
            item.setTitle(this.contentView.context.getString(R.string.daymode));
        } else {
            item.setTitle(this.contentView.context.getString(R.string.nightmode));
        }
        this.contentView.CurrentPage = 1;
        new Thread(this.contentView.loadContent).start();
        return false;
    }
}
