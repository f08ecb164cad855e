/*
 * Gallery for a module page's gallery block that delays every Runnable posted to it by 16 ms
 * instead of running it on the next loop pass.
 */
package cn.zhui.client3016606.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The gallery of a module page's gallery block.
 */
public class MyGallery extends Gallery {
    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Its fling's steps a frame apart, so that the clock runs on between them (else a host's paused clock never ends the fling). */
    @Override
    public boolean post(Runnable action) {
        // 16 ms is about one frame at 60 frames a second; every Runnable posted to this view is
        // delayed this way, not just the fling's.
        return postDelayed(action, 16);
    }
}
