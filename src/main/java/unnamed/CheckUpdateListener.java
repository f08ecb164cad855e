/*
 * Click handler that shows the activity's progress dialog, then runs an UpdateCheckTask on a new
 * thread, handing it this listener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.OptionListActivity;

/** Option kind 3: asks the server whether a newer version is out. */
final class CheckUpdateListener implements View.OnClickListener {
    final OptionListAdapter adapter;

    CheckUpdateListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        // The dialog is shown before the thread starts, so it is visible for the whole check.
        OptionListActivity.getProgressDialog(this.adapter.activity).show();
        new Thread(new UpdateCheckTask(this)).start();
    }
}
