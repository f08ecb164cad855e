/*
 * Feeds every touch passing to its children through a GestureDetector. When the detector reports a
 * gesture and a swipe target is set, it makes the target visible and takes over the event stream.
 * downHandled is cleared on each new press and is otherwise read and written by the gesture
 * listener through the static accessors.
 */
package cn.zhui.client3016606.component;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.LayoutSwipeGestureListener;

/**
 * The content area of a BaseActivity, where a page's view is put. A rightward swipe across it
 * shows its swipe target (a side layout), while it is touchable and swiping is enabled.
 */
public class LayoutRelative extends RelativeLayout {
    /**
     * Public flags read by the gesture listener; setTouchable writes the first one.
     */
    public boolean touchEnabled = true;
    public boolean swipeEnabled = true;
    private boolean downHandled;
    private View swipeTarget;
    private final GestureDetector detector;

    public LayoutRelative(Context context) {
        super(context);
        this.detector = new GestureDetector(context, new LayoutSwipeGestureListener(this));
    }

    public void setTouchable(boolean touchable) {
        this.touchEnabled = touchable;
    }

    public void setSwipeTarget(View target) {
        this.swipeTarget = target;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new press clears downHandled, so state from the previous gesture cannot carry
            // over.
            this.downHandled = false;
        }
        // Every event goes to the detector, target or not; returning true takes the rest of the
        // gesture from the children, which are sent a cancel.
        if (this.detector.onTouchEvent(event) && this.swipeTarget != null) {
            this.swipeTarget.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    public static boolean isDownHandled(LayoutRelative layout) {
        return layout.downHandled;
    }

    public static void setDownHandled(LayoutRelative layout, boolean handled) {
        layout.downHandled = handled;
    }

    public static View getSwipeTarget(LayoutRelative layout) {
        return layout.swipeTarget;
    }
}
