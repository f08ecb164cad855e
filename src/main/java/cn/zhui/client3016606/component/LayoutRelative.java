package cn.zhui.client3016606.component;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The content area of a BaseActivity, where a page's view is put.
 */
public class LayoutRelative extends RelativeLayout {
    public LayoutRelative(Context context) {
        super(context);
    }

    /** Whether the area's own gestures take touches; a page turns them off while it scrolls sideways. */
    public boolean touchable = true;

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
