/*
 * Stand-in for the web-app framework's activity (Apache Cordova): holds its web view; no plugins run.
 */
package org.apache.cordova;

import android.app.Activity;

public class CordovaActivity extends Activity {
    public CordovaWebView appView;

    /**
     * Only creates the view; Cordova also puts it on screen.
     */
    public void init() {
        if (this.appView == null) {
            this.appView = new CordovaWebView(this);
        }
    }

    public void loadUrl(String url) {
        init();
        this.appView.loadUrl(url);
    }
}
