/*
 * Lets the user drag the touched view up and down in the HTML-mode screen, with the home button
 * following it, and treats a touch that never moved as a request to show the toolbar. ACTION_DOWN
 * records the raw Y and arms dragging. ACTION_MOVE shifts both views by the finger's travel, kept
 * inside the content height. ACTION_UP shows a hidden toolbar and hides the home and menu buttons
 * when nothing moved. The lastTouchY, moved and dragging state lives on HtmlModeActivity and is
 * shared with HtmlModeTopTouchListener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.HtmlModeActivity;

final class HtmlModeBottomTouchListener
    implements android.view.View.OnTouchListener
{
   
    private HtmlModeHost owner;

    HtmlModeBottomTouchListener(HtmlModeHost host)
    {
        owner = host;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
       
        switch (motionevent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The moved flag is reset on every press, so ACTION_UP can tell a tap from a drag.
				HtmlModeActivity.setLastTouchY(owner.parent.activity, (int) motionevent.getRawY());
	            HtmlModeActivity.setMoved(owner.parent.activity, false);
	            HtmlModeActivity.setDragging(owner.parent.activity, true);
	           
	            break;
	            
			case MotionEvent.ACTION_UP:
				if (!HtmlModeActivity.isMoved(owner.parent.activity) && HtmlModeActivity.getToolbar(owner.parent.activity).getVisibility() != android.view.View.VISIBLE)
	            {
	                HtmlModeActivity.getToolbar(owner.parent.activity).setVisibility(android.view.View.VISIBLE);
	                HtmlModeActivity.getHomeButton(owner.parent.activity).setVisibility(android.view.View.GONE);
	                HtmlModeActivity.getMenuButton(owner.parent.activity).setVisibility(android.view.View.GONE);
	            }
	            HtmlModeActivity.setDragging(owner.parent.activity, false);
	            
				break;
			
			case MotionEvent.ACTION_MOVE: 
				// deltaY is measured from the last Y at which a move was applied, because
				// lastTouchY is updated only then. Small moves therefore add up: from a press at
				// 300, a move to 303 (delta 3) is ignored, and a move to 307 (delta 7 > 5) shifts
				// the view by 7 and sets lastTouchY to 307.
				int deltaY = (int)motionevent.getRawY() - HtmlModeActivity.getLastTouchY(owner.parent.activity);
	            int homeLeft = HtmlModeActivity.getHomeButton(owner.parent.activity).getLeft();
	            int left = view.getLeft();
	            int top = view.getTop() + deltaY;
	            int homeRight = HtmlModeActivity.getHomeButton(owner.parent.activity).getRight();
	            int right = view.getRight();
	            int bottom = deltaY + view.getBottom();
	            if(HtmlModeActivity.isDragging(owner.parent.activity) && (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5))
	            {
	                // The clamps keep the view's height. With height 80 and content height 1000, a
	                // bottom of 1030 becomes 1000 and top becomes 920. A top of -12 becomes 0 with
	                // bottom 80.
	                if(top < 0)
	                {
	                    top = 0;
	                    bottom = 0 + view.getHeight();
	                }
	                if(bottom > HtmlModeActivity.getContentHeight(owner.parent.activity))
	                {
	                    bottom = HtmlModeActivity.getContentHeight(owner.parent.activity);
	                    top = bottom - view.getHeight();
	                }
	                view.layout(left, top, right, bottom);
	                // The home button takes the same top and bottom but keeps its own left and
	                // right, so it moves in step with the dragged view.
	                HtmlModeActivity.getHomeButton(owner.parent.activity).layout(homeLeft, top, homeRight, bottom);
	                HtmlModeActivity.setLastTouchY(owner.parent.activity, (int)motionevent.getRawY());
	                HtmlModeActivity.setMoved(owner.parent.activity, true);
	            }
				
				
				break;
			}

        // Always returns false, so the view's own touch handling still runs after this listener.
        return false;
    }

   
}
