/*
 * Gesture listener for a LayoutRelative that acts only while its touchEnabled and swipeEnabled
 * flags are both set. It then marks the down event as handled and consumes a scroll only when it
 * is a rightward, nearly flat drag.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.zhui.client3016606.component.LayoutRelative;

public final class LayoutSwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
	private LayoutRelative relative;
	public LayoutSwipeGestureListener(final LayoutRelative relative)
	{
		super();
		this.relative = relative;
	}
	
	@Override
	public final boolean onDown(final MotionEvent motionEvent)
	{
		// Only records the down; the return value still comes from the default
		// SimpleOnGestureListener.
		if (this.relative.touchEnabled && this.relative.swipeEnabled)
		{
			LayoutRelative.setDownHandled(this.relative, true);
		}
		return super.onDown(motionEvent);
	}
	
	@Override
	public final boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float distanceX, final float distanceY)
	{
		boolean result = false;
		if (motionEvent != null && motionEvent2 != null && this.relative.touchEnabled && this.relative.swipeEnabled)
		{
			if (!LayoutRelative.isDownHandled(this.relative) && LayoutRelative.getSwipeTarget(this.relative) != null)
			{
				LayoutRelative.getSwipeTarget(this.relative);
			}
			// a rightward, nearly horizontal move counts as a swipe
			if (motionEvent.getX() - motionEvent2.getX() < 0.0f && Math.abs(motionEvent.getY() - motionEvent2.getY()) < 6.0f)
			{
				// Example: a drag from x=100,y=50 to x=180,y=53 gives 100−180 = −80 < 0 and
				// |50−53| = 3 < 6, so it is consumed.
				result = true;
			}
		}
		return result;
	}
}
