/*
 * Stand-in for the web-app framework's web view (Apache Cordova's CordovaWebView): a plain Android
 * WebView with the framework's plugin manager.
 */
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;

public class CordovaWebView extends WebView {
    public final PluginManager pluginManager = new PluginManager();

    public CordovaWebView(Context context) {
        super(context);
    }
}
