/*
 * Closes the pay plug-in prompt and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the plug-in prompt; the buyer picks another pay method. */
final class PluginCancelListener implements DialogInterface.OnClickListener {
    /**
     * The task is not kept, because dismissing needs nothing from it.
     */
    PluginCancelListener(PayTask task) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
