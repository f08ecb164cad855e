/*
 * Dialog button handler for the pay screen. Whichever button was pressed, it dismisses the dialog,
 * sets the activity result to the current pay item's result code, and finishes.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.PaylistActivity;

/**
 * 支付对话框关闭侦听器
 */
public final class PayDialogDismissListener implements DialogInterface.OnClickListener {
    private PaylistActivity activity;

    public PayDialogDismissListener(PaylistActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(activity.payItem.resultCode);
        activity.finish();
    }
}
