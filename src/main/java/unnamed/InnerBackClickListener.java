/*
 * Back button for the inner web view. It goes back in the WebView's own history when it can, then
 * shows the forward icon as enabled or disabled. With nothing to go back to, it finishes the
 * hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.InnerWebView;

public final class InnerBackClickListener implements View.OnClickListener {
    private InnerWebView webView;

    public InnerBackClickListener(InnerWebView innerWebView) {
        this.webView = innerWebView;
    }

    @Override
    public final void onClick(View v) {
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
}
