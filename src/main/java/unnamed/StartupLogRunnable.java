/*
 * Runs when content loading begins: it writes a debug log line, then turns on main's loading
 * indicator for the monitor's activity.
 */
package unnamed;

import cn.zhui.client3016606.main;

/**
 * Marks the start of loading on the screen.
 */
final class StartupLogRunnable implements Runnable {
    private final StartupMonitor monitor;

    StartupLogRunnable(StartupMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        ServerApi.logDebug("ZhuiDebug", "StartUpMonitor:ContentLoad_Start");
        main.setLoading(this.monitor.activity, true);
    }
}
