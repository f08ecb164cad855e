/*
 * Closes the pay plug-in prompt and then opens the task activity's install dialog.
 */
package unnamed;

import android.content.DialogInterface;

/** Offers the pay plug-in's download when the plug-in cannot take the card. */
final class PluginSettingListener implements DialogInterface.OnClickListener {
    private PayTask task;

    PluginSettingListener(PayTask task) {
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The prompt is closed before the install dialog opens, so the two do not stack.
        dialog.dismiss();
        this.task.activity.showInstallDialog();
    }
}
