/*
 * Wraps a module page's layout in a vertical scroller and, when the page has a title, shows that
 * title on the activity.
 */
package cn.zhui.client3016606.view;

import android.content.Context;
import android.widget.ScrollView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.component.ModulePageLayout;
import unnamed.ActionItem;
import unnamed.PageResult;

/**
 * A module page: its blocks in a scrolling column.
 */
public class ModulePageView extends ScrollView {
    public ModulePageLayout layout;

    public ModulePageView(Context context) {
        super(context);
    }

    /**
     * Call once after construction: a ScrollView takes a single child, so a second call would fail
     * in addView. An empty page title leaves the current title as it is.
     */
    public void setup(BaseActivity activity, ActionItem item, PageResult page) {
        if (page.title.length() > 0) {
            activity.updateTitle(page.title, item);
        }
        this.layout = new ModulePageLayout(activity, page);
        addView(this.layout);
    }
}
