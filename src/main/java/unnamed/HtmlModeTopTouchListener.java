/*
 * Lets the user drag the touched view up and down in the HTML-mode screen, with the menu button
 * following it, and treats a touch without a drag as a back action. ACTION_DOWN records the raw Y,
 * arms dragging and clears moved. ACTION_MOVE shifts both views, clamped between 0 and the content
 * height. ACTION_UP either navigates back or asks to exit. All drag state is kept on
 * HtmlModeActivity and shared with HtmlModeBottomTouchListener, which moves the home button the
 * same way.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.HtmlModeActivity;

final class HtmlModeTopTouchListener implements android.view.View.OnTouchListener
{
    final HtmlModeHost owner;

    HtmlModeTopTouchListener(HtmlModeHost host)
    {
        owner = host;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        boolean flag = false;
        switch (motionevent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            HtmlModeActivity.setLastTouchY(owner.parent.activity, (int)motionevent.getRawY());
            HtmlModeActivity.setDragging(owner.parent.activity, true);
            HtmlModeActivity.setMoved(owner.parent.activity, false);
            break;

        case MotionEvent.ACTION_UP:
            // A tap without dragging goes back in the web view, or offers to exit when there is no history
            if(!HtmlModeActivity.isMoved(owner.parent.activity))
            {
                // The back action uses the activity's webView history. The exit dialog only
                // appears once that history is empty.
                if(owner.parent.activity.webView.canGoBack())
                {
                    owner.parent.activity.webView.goBack();
                    // Only a successful go-back consumes the event. Every other path returns
                    // false.
                    flag = true;
                } else
                {
                    (new AlertDialog.Builder(owner.parent.activity)).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.exit_confirm).setPositiveButton(R.string.dialog_ok, new ExitDialogListener(this)).setNegativeButton(R.string.dialog_cancel, new DialogCancelListener(this)).show();
                }
            } else
            {
                // Dragging is cleared here only after a touch that moved. After a plain tap it
                // stays set until the next press sets it again.
                HtmlModeActivity.setDragging(owner.parent.activity, false);
            }
            break;

        case MotionEvent.ACTION_MOVE:
            // The same delta rule as the bottom listener applies: deltaY counts from the last
            // applied Y, and a move is applied only when it exceeds 5 pixels. For example, a
            // finger travel of 4 does nothing until a later travel pushes the total past 5.
            int deltaY = (int)motionevent.getRawY() - HtmlModeActivity.getLastTouchY(owner.parent.activity);
            int left = view.getLeft();
            int menuLeft = HtmlModeActivity.getMenuButton(owner.parent.activity).getLeft();
            int top = view.getTop() + deltaY;
            int right = view.getRight();
            int menuRight = HtmlModeActivity.getMenuButton(owner.parent.activity).getRight();
            int bottom = deltaY + view.getBottom();
            if(HtmlModeActivity.isDragging(owner.parent.activity) && (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5))
            {
                // The clamps keep the height. With height 60 and content height 900, a top of -8
                // becomes 0 with bottom 60, and a bottom of 910 becomes 900 with top 840.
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
                // The menu button takes the same top and bottom but keeps its own left and right,
                // so it follows the dragged view vertically.
                HtmlModeActivity.getMenuButton(owner.parent.activity).layout(menuLeft, top, menuRight, bottom);
                HtmlModeActivity.setLastTouchY(owner.parent.activity, (int)motionevent.getRawY());
                HtmlModeActivity.setMoved(owner.parent.activity, true);
            }
            break;
        }
        return flag;
    }
}
