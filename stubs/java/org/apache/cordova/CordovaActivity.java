/*
 * Stand-in for the web-app framework's activity (Apache Cordova's CordovaActivity): it only holds
 * the framework's web view and loads the start address into it; no plugins run.
 */
package org.apache.cordova;

import android.app.Activity;

public class CordovaActivity extends Activity {
    public CordovaWebView appView;

    /** Builds the framework's web view. */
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
