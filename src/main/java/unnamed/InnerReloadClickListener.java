/*
 * Reload button for the inner web view: each click reloads the page its WebView currently shows.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.InnerWebView;

public final class InnerReloadClickListener implements View.OnClickListener {
    private InnerWebView webView;

    public InnerReloadClickListener(InnerWebView innerWebView) {
        this.webView = innerWebView;
    }

    @Override
    public final void onClick(View v) {
        this.webView.webView.reload();
    }
}
