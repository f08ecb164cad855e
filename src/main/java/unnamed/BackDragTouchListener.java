/*
 * Lets a floating back button be dragged up and down together with the menu view, and treats a
 * touch that ends without a drag as a back press. The content view's webviewtool_y, canscroll and
 * change fields carry the last touch Y and the drag state between the down, move and up events.
 * Returning false leaves the event open to other handlers too.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.view.ContentShowView;

public final class BackDragTouchListener implements View.OnTouchListener {
    private ContentShowView contentView;

    public BackDragTouchListener(ContentShowView contentShowView) {
        this.contentView = contentShowView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int top;
        int left;
        int menuLeft;
        int right;
        switch (event.getAction()) {
            // Touch down stores the raw Y and clears change, so a following up counts as a tap
            // unless a move gets past the threshold.
            case 0:
                this.contentView.webviewtool_y = (int) event.getRawY();
                this.contentView.canscroll = true;
                this.contentView.change = false;
                break;
            case 1:
                // Only a tap goes back; with one or no history entries the activity finishes
                // instead. canscroll is cleared on every up, so later moves do not drag.
                if (!this.contentView.change) {
                    if (this.contentView.historyback.size() > 1) {
                        this.contentView.back();
                    } else {
                        this.contentView.context.finish();
                    }
                }
                this.contentView.canscroll = false;
                break;
            case 2:
                // 2 is ACTION_MOVE. top and bottom2 are
                // the button's edges shifted by the finger's Y change; e.g. top 100 with the
                // finger going from 400 to 430 gives 130.
                top = (int) event.getRawY();
                left = v.getLeft();
                menuLeft = this.contentView.menu.getLeft();
                top = (v.getTop() + top) - this.contentView.webviewtool_y;
                right = v.getRight();
                int menuRight = this.contentView.menu.getRight();
                int bottom2 = (((int) event.getRawY()) + v.getBottom()) - this.contentView.webviewtool_y;
                // Moves of 5 pixels or less are ignored, so a slightly shaky tap still counts as a
                // tap. The new bounds keep the view's height and stay between 0 and screenHeight;
                // e.g. a top of -10 for a 50-pixel button becomes 0 to 50.
                if (this.contentView.canscroll && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom2 - v.getBottom()) > 5)) {
                    if (top < 0) {
                        top = 0;
                        bottom2 = 0 + v.getHeight();
                    }
                    if (bottom2 > this.contentView.screenHeight) {
                        bottom2 = this.contentView.screenHeight;
                        top = bottom2 - v.getHeight();
                    }
                    v.layout(left, top, right, bottom2);
                    this.contentView.menu.layout(menuLeft, top, menuRight, bottom2);
                    // Storing this Y makes the next move relative to this one instead of to the
                    // touch down.
                    this.contentView.webviewtool_y = (int) event.getRawY();
                    this.contentView.change = true;
                    break;
                }
        }
        return false;
    }
}
