/*
 * Forward button for the inner web view. It steps forward in the WebView history only when there
 * is a page to go to; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.InnerWebView;

public final class InnerForwardClickListener implements View.OnClickListener {
    private InnerWebView webView;

    public InnerForwardClickListener(InnerWebView innerWebView) {
        this.webView = innerWebView;
    }

    @Override
    public final void onClick(View v) {
        if (this.webView.webView.canGoForward()) {
            this.webView.webView.goForward();
        }
    }
}
