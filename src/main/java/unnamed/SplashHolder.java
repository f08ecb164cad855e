/*
 * Runs on a worker thread to start the web shell. It loads the start picture settings, posts the
 * splash layout and the plugin registration to the UI thread, and for splash modes waits on two
 * latches before posting the start address load.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import cn.zhui.client3016606.PhoneGap;

/**
 * The web-app shell's start, off the main thread: the splash, the plugin, then the start address
 * once the splash is gone.
 */
public final class SplashHolder implements Runnable {
    final PhoneGap activity;

    public SplashHolder(PhoneGap activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.config = ServerApi.loadStartAd(this.activity);
        } catch (Exception e) {
            this.activity.config = new StartAdInfo();
        }
        boolean splash = this.activity.config.mode == 0 || this.activity.config.mode == 1;
        this.activity.runOnUiThread(new SplashLayoutTask(this));
        this.activity.runOnUiThread(new PluginRegistrationTask(this));
        try {
            if (splash) {
                // Waits up to 10 s for the picture, arms the timeout starter, then waits the delay
                // plus 10 s; for example, a delay of 3000 gives 13 s.
                PhoneGap.getImageLatch().await(10, TimeUnit.SECONDS);
                this.activity.runOnUiThread(new SplashTimeoutStarter(this));
                PhoneGap.getSplashLatch().await(this.activity.config.delay + 10000L, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            // An interrupt returns without loading the start address.
            return;
        }
        this.activity.runOnUiThread(new IntentUrlLoader(this));
    }
}
