package cn.zhui.client3016606.component;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The content area of a BaseActivity, where a page's view is put.
 */
public class LayoutRelative extends RelativeLayout {
    /** Whether a sideways swipe may be taken by the screen rather than the page. */
    public boolean touchable = true;

    public LayoutRelative(Context context) {
        super(context);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
