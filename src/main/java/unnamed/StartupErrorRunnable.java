/*
 * Posted with the exception that stopped content loading. It logs the exception and shows a dialog
 * that cannot be cancelled, so the only way out is the retry button, handled by
 * RetryLoadClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3016606.R;

/**
 * Loading the content failed: says so and offers to load again.
 */
final class StartupErrorRunnable implements Runnable {
    final StartupMonitor monitor;
    private final Exception error;

    StartupErrorRunnable(StartupMonitor monitor, Exception error) {
        this.monitor = monitor;
        this.error = error;
    }

    @Override
    public final void run() {
        ServerApi.log("startup failed: " + this.error);
        new AlertDialog.Builder(this.monitor.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.error_happens)
                .setMessage(R.string.connectfailed).setPositiveButton(R.string.retry, new RetryLoadClickListener(this))
                .setCancelable(false).show();
    }
}
