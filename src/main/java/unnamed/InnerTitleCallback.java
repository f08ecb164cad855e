/*
 * Action callback that, on refresh, sets the hosting activity's title back to the web view's
 * OrgTitle.
 */
package unnamed;

import cn.zhui.client3016606.view.InnerWebView;

public final class InnerTitleCallback implements ActionCallback {
    private InnerWebView webView;

    public InnerTitleCallback(InnerWebView innerWebView) {
        this.webView = innerWebView;
    }

    @Override
    public final void onRefresh() {
        this.webView.context.updateTitle(this.webView.OrgTitle, null);
    }
}
