/*
 * The exit button of the shake error dialog: it finishes the shake screen's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.view.CShakeView;

/** Exit in the shake error dialog: leaves the shake screen. */
final class ShakeErrorDialogClickListener implements DialogInterface.OnClickListener {
    private final ShakeErrorDialogRunnable runnable;

    ShakeErrorDialogClickListener(ShakeErrorDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is reached through the runnable's shake view, so the dialog needs no
        // reference of its own.
        CShakeView.getActivity(this.runnable.shakeView).finish();
    }
}
