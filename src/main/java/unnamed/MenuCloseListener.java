/*
 * Menu item handler that closes the options menu of the content view's activity. Returning false
 * leaves the click open to normal menu handling as well.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3016606.view.ContentShowView;

public final class MenuCloseListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public MenuCloseListener(ContentShowView contentShowView) {
        this.contentView = contentShowView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.contentView.context.closeOptionsMenu();
        return false;
    }
}
