/*
 * ViewFlipper that moves to its next child every 4000 ms and starts flipping by itself once it is
 * attached to a window.
 */
package cn.zhui.client3016606.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * The banner of a module page's roller block: shows its pictures one after another.
 */
public class MyRoller extends ViewFlipper {
    public MyRoller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(4000);
        setAutoStart(true);
    }
}
