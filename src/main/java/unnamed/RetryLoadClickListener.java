/*
 * Dialog button handler for a startup error. It marks the activity as loading again and reruns the
 * activity's load runnable on a new thread, off the main thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.main;

final class RetryLoadClickListener implements DialogInterface.OnClickListener {
    private StartupErrorRunnable owner;

    RetryLoadClickListener(StartupErrorRunnable paramStartupErrorRunnable) {
        this.owner = paramStartupErrorRunnable;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ServerApi.log("loadContent Start 5");

        main.setLoading(this.owner.monitor.activity, true);
        new Thread(main.getLoadRunnable(this.owner.monitor.activity)).start();
    }
}
