/*
 * Lets the inner web view's floating back button be dragged vertically together with its menu
 * view, and treats a touch that ends without a drag as a back press. The drag state lives in the
 * web view's webviewtool_y, canscroll and change fields, which are shared across the down, move
 * and up events. Returning false lets other handlers see the event too.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.InnerWebView;

public final class InnerDragTouchListener implements View.OnTouchListener {
    private InnerWebView webView;

    public InnerDragTouchListener(InnerWebView innerWebView) {
        this.webView = innerWebView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int top;
        int left;
        int menuLeft;
        int right;
        switch (event.getAction()) {
            // Touch down resets change, so the following up counts as a tap unless a move gets
            // past the threshold.
            case 0:
                this.webView.webviewtool_y = (int) event.getRawY();
                this.webView.canscroll = true;
                this.webView.change = false;
                break;
            case 1:
                // A tap goes back in WebView history, or finishes the activity if there is no
                // history. The forward icon shows as enabled when historyforward has more than one
                // entry or the WebView can go forward.
                if (!this.webView.change) {
                    if (this.webView.webView.canGoBack()) {
                        this.webView.webView.goBack();
                        if (this.webView.historyforward.size() > 1 || this.webView.webView.canGoForward()) {
                            this.webView.forward.setImageResource(R.drawable.forward);
                        } else {
                            this.webView.forward.setImageResource(R.drawable.forwardno);
                        }
                    } else {
                        this.webView.context.finish();
                    }
                }
                this.webView.canscroll = false;
                break;
            case 2:
                // 2 is ACTION_MOVE. top and bottom2 are
                // the button's edges shifted by the finger's Y change; e.g. top 200 with the
                // finger going from 500 to 480 gives 180.
                top = (int) event.getRawY();
                left = v.getLeft();
                menuLeft = this.webView.menu.getLeft();
                top = (v.getTop() + top) - this.webView.webviewtool_y;
                right = v.getRight();
                int menuRight = this.webView.menu.getRight();
                int bottom2 = (((int) event.getRawY()) + v.getBottom()) - this.webView.webviewtool_y;
                // Moves of 5 pixels or less are ignored. The new bounds keep the view's height and
                // stay between 0 and screenHeight; e.g. with screenHeight 800 and a 60-pixel
                // button, a bottom of 830 becomes 740 to 800.
                if (this.webView.canscroll && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom2 - v.getBottom()) > 5)) {
                    if (top < 0) {
                        top = 0;
                        bottom2 = 0 + v.getHeight();
                    }
                    if (bottom2 > this.webView.screenHeight) {
                        bottom2 = this.webView.screenHeight;
                        top = bottom2 - v.getHeight();
                    }
                    v.layout(left, top, right, bottom2);
                    this.webView.menu.layout(menuLeft, top, menuRight, bottom2);
                    // Storing this Y makes each move relative to the previous one.
                    this.webView.webviewtool_y = (int) event.getRawY();
                    this.webView.change = true;
                    break;
                }
        }
        return false;
    }
}
