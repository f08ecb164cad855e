/*
 * Passes the result of the file chooser started with request code 1 to the inner web view's
 * pending upload callback. A cancelled pick or a missing intent passes null. The callback is then
 * cleared, so it is answered only once.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3016606.view.InnerWebView;

public final class InnerActivityResultListener implements ActivityResultListener {
    private InnerWebView webView;

    public InnerActivityResultListener(InnerWebView innerWebView) {
        this.webView = innerWebView;
    }

    @Override
    @TargetApi(7)
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1 && this.webView.mUploadMessage != null) {
            Uri result;
            if (intent == null || resultCode != Activity.RESULT_OK) {
                result = null;
            } else {
                result = intent.getData();
            }
            this.webView.mUploadMessage.onReceiveValue(result);
            this.webView.mUploadMessage = null;
        }
    }
}
