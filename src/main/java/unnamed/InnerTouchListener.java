/*
 * Touch listener for the inner web page. Unless the action's state is 1, any touch hides the
 * toolbar and shows the menu and back button. It also tracks horizontal finger movement, so the
 * surrounding content layout takes touches only on a rightward swipe while the page is at its left
 * edge.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.view.InnerWebView;

public final class InnerTouchListener implements View.OnTouchListener {
    private ActionItem item;
    private InnerWebView webView;

    public InnerTouchListener(InnerWebView innerWebView, ActionItem item) {
        this.webView = innerWebView;
        this.item = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (this.item.state != 1) {
            this.webView.toolbar.setVisibility(View.GONE);
            this.webView.menu.setVisibility(View.VISIBLE);
            this.webView.goback.setVisibility(View.VISIBLE);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.webView.x1 = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                if (!v.hasFocus()) {
                    v.requestFocus();
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                this.webView.x2 = event.getX();
                // Touches go to the content layout only when the page is not scrolled sideways and
                // the finger moved right. E.g. x1 100 and x2 140 give -40, which enables it.
                if (v.getScrollX() != 0 || this.webView.x1 - this.webView.x2 >= 0.0f) {
                    this.webView.context.contentLayout.setTouchable(false);
                    break;
                }
                this.webView.context.contentLayout.setTouchable(true);
                break;
        }
        return false;
    }
}
