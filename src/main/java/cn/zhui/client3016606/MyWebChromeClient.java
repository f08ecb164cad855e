/*
 * Wraps another WebChromeClient: received titles go on to it, and the newer onShowFileChooser call
 * is routed to the three-argument openFileChooser form. The first accepted MIME type, or an empty
 * string, is passed as acceptType. The file callback is wrapped so that a single chosen Uri
 * reaches the web view as the array that callback takes.
 */
package cn.zhui.client3016606;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client over another one (the title goes on to it); onShowFileChooser is handed to the
 * openFileChooser forms the pages' clients answer.
 */
public class MyWebChromeClient extends WebChromeClient {
    private final WebChromeClient client;

    public MyWebChromeClient(WebChromeClient client) {
        this.client = client;
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
    }

    public void openFileChooser(ValueCallback uploadMsg) {
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams params) {
        // Null params and an empty accept list both give "" as the type.
        String[] types = params == null ? null : params.getAcceptTypes();
        openFileChooser(new UriArrayCallback(filePathCallback), types != null && types.length > 0 ? types[0] : "", "");
        // Returning true tells the web view the chooser is handled, so it waits for the callback.
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        this.client.onReceivedTitle(view, title);
    }

    /** Hands one chosen file (or none) on as an array. */
    static final class UriArrayCallback implements ValueCallback {
        private final ValueCallback target;

        UriArrayCallback(ValueCallback target) {
            this.target = target;
        }

        @Override
        public void onReceiveValue(Object value) {
            // A null value means nothing was chosen and passes through as null. Otherwise the
            // single Uri becomes a one-element array.
            this.target.onReceiveValue(value == null ? null : new Uri[] {(Uri) value});
        }
    }
}
