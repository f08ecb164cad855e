/*
 * Used when the app starts with no saved login and auto-register off. It clears the loading state,
 * then shows a dialog offering login or registration. The dialog cannot be cancelled, so the user
 * has to pick one of the two buttons.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.main;

/**
 * First start with no saved login and auto-register off: asks to log in or register.
 */
final class NoRegRunnable implements Runnable {
    final StartupMonitor monitor;

    NoRegRunnable(StartupMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        // Loading is turned off first, so the spinner is not left behind the modal dialog.
        main.setLoading(this.monitor.activity, false);
        // Both button listeners get this runnable, and through it reach the monitor and its
        // activity.
        new AlertDialog.Builder(this.monitor.activity).setIcon(R.drawable.alert_dialog_icon)
                .setTitle(R.string.user_info_passport_loginOrReg).setMessage(R.string.user_info_prompt)
                .setPositiveButton(R.string.userinfo_prompt_byLogin, new OpenLoginClickListener(this))
                .setNegativeButton(R.string.userinfo_prompt_byReg, new OpenRegClickListener(this))
                .setCancelable(false).show();
    }
}
