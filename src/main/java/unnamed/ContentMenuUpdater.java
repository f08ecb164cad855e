/*
 * Stores the given menu on the content view and asks the view to rebuild it, passing true only
 * when the view's OrgURL is not the empty string.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3016606.view.ContentShowView;

public class ContentMenuUpdater
{

    public final ContentShowView contentView;

    public ContentMenuUpdater(ContentShowView view)
    {
        contentView = view;
    }

    public void applyMenu(Menu menu)
    {
        contentView.mMenu = menu;
        boolean urlEmpty = contentView.OrgURL.equals("");
        boolean hasUrl = false;
        if(!urlEmpty)
            hasUrl = true;
        contentView.reloadMenu(hasUrl);
    }
}
