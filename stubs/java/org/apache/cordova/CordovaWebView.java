/*
 * Stand-in for the web-app framework's web view (Apache Cordova): a plain WebView with a plugin manager.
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
