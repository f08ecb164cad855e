/*
 * Runs initWebView for the activity first, then registers the PhoneGapZhuiPlugin service by its
 * fully qualified class name on the app view's plugin manager.
 */
package unnamed;

import cn.zhui.client3016606.PhoneGap;

/**
 * 插件注册任务
 */
final class PluginRegistrationTask implements Runnable {
    private SplashHolder holder;
    PluginRegistrationTask(SplashHolder holder) {
        this.holder = holder;
    }
    public final void run() {
        PhoneGap.initWebView(holder.activity);
        PhoneGap.getAppView(holder.activity).pluginManager.addService("PhoneGapZhuiPlugin",
                "cn.zhui.client3016606.PhoneGapZhuiPlugin");
    }
}
