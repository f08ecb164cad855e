/*
 * Dialog button handler that starts the login activity from the startup monitor's activity with
 * isExtends set, expecting a result under request code 1. The button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3016606.LoginActivity;

final class OpenLoginClickListener implements DialogInterface.OnClickListener {
    private NoRegRunnable owner;

    OpenLoginClickListener(NoRegRunnable paramNoRegRunnable) {
        this.owner = paramNoRegRunnable;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        Intent localIntent = new Intent();
        localIntent.setClass(this.owner.monitor.activity, LoginActivity.class);
        localIntent.putExtra("isExtends", true);
        this.owner.monitor.activity.startActivityForResult(localIntent, 1);
    }
}
