/*
 * Runnable that, when run, starts an AutoRegisterTask for the monitor's activity.
 */
package unnamed;

/**
 * First start with no saved login and auto-register on: registers an account for this device.
 */
final class AutoRegRunnable implements Runnable {
    final StartupMonitor monitor;

    AutoRegRunnable(StartupMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        // AsyncTask.execute must be called on the main thread, so this runnable has to run there.
        new AutoRegisterTask(this.monitor.activity).execute();
    }
}
