/*
 * Lets a floating toolbar handle be dragged vertically together with the back button. A tap
 * without a drag swaps the back button and menu for the full toolbar, unless the action's state is
 * 1. The content view's webviewtool_y, canscroll and change fields hold the drag state across the
 * down, move and up events. Returning false leaves the event open to other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.view.ContentShowView;

public final class ToolbarDragTouchListener implements View.OnTouchListener {
    private ActionItem item;
    private ContentShowView contentView;

    public ToolbarDragTouchListener(ContentShowView contentShowView, ActionItem item) {
        this.contentView = contentShowView;
        this.item = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int top;
        int left;
        int viewLeft;
        int right;
        switch (event.getAction()) {
            // Touch down stores the raw Y and clears change, so a later up counts as a tap.
            case 0:
                this.contentView.webviewtool_y = (int) event.getRawY();
                this.contentView.canscroll = true;
                this.contentView.change = false;
                break;
            case 1:
                // canscroll is cleared on every up, so moves after release do not drag.
                if (!this.contentView.change && this.item.state != 1) {
                    this.contentView.goback.setVisibility(View.GONE);
                    this.contentView.menu.setVisibility(View.GONE);
                    this.contentView.toolbar.setVisibility(View.VISIBLE);
                }
                this.contentView.canscroll = false;
                break;
            case 2:
                // 2 is ACTION_MOVE. left and right are the back button's edges, viewLeft and
                // viewRight this view's. The new top and bottom2 follow the finger's Y change.
                top = (int) event.getRawY();
                left = this.contentView.goback.getLeft();
                viewLeft = v.getLeft();
                top = (v.getTop() + top) - this.contentView.webviewtool_y;
                right = this.contentView.goback.getRight();
                int viewRight = v.getRight();
                int bottom2 = (((int) event.getRawY()) + v.getBottom()) - this.contentView.webviewtool_y;
                // Only moves of more than 5 pixels drag. The bounds keep this view's height and
                // are clamped to 0 through screenHeight; e.g. with screenHeight 800 and a 60-pixel
                // view, a bottom of 830 becomes 740 to 800. The back button gets the same top and
                // bottom but keeps its own left and right.
                if (this.contentView.canscroll && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom2 - v.getBottom()) > 5)) {
                    if (top < 0) {
                        top = 0;
                        bottom2 = 0 + v.getHeight();
                    }
                    if (bottom2 > this.contentView.screenHeight) {
                        bottom2 = this.contentView.screenHeight;
                        top = bottom2 - v.getHeight();
                    }
                    v.layout(viewLeft, top, viewRight, bottom2);
                    this.contentView.goback.layout(left, top, right, bottom2);
                    // Storing this Y makes the next move relative to this one.
                    this.contentView.webviewtool_y = (int) event.getRawY();
                    this.contentView.change = true;
                    break;
                }
        }
        return false;
    }
}
