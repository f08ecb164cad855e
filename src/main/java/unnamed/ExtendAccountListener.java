/*
 * Handles a dialog button by opening ManageAccountActivity from the activity reached through the
 * owning AccountDialog. It passes the boolean extra "isExtends" as true, and ignores which button
 * was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3016606.ManageAccountActivity;

/**
 * 延期该账户侦听器
 */
final class ExtendAccountListener implements DialogInterface.OnClickListener {
    private AccountDialog owner;

    ExtendAccountListener(AccountDialog dialog) {
        this.owner = dialog;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.option.activity,
                ManageAccountActivity.class);
        intent.putExtra("isExtends", true);
        owner.option.activity.startActivity(intent);
    }
}
