/*
 * Reads the "url" string extra from the activity's launching intent, which is null when absent,
 * and passes it to PhoneGap.loadStartUrl for that activity.
 */
package unnamed;

import cn.zhui.client3016606.PhoneGap;

/**
 * 提取并加载Intent URL
 */
final class IntentUrlLoader implements Runnable {
    private SplashHolder holder;
    IntentUrlLoader(SplashHolder holder) {
        this.holder = holder;
    }
    public final void run() {
        String url = holder.activity.getIntent().getStringExtra("url");
        PhoneGap.loadStartUrl(holder.activity, url);
    }
}
