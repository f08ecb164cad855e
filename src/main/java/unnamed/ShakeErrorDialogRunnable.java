/*
 * Shows a fixed shake-error alert with a single exit button. That button's listener receives this
 * runnable to reach the shake view. Any failure while building or showing the dialog is printed
 * and otherwise ignored.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CShakeView;

public final class ShakeErrorDialogRunnable implements Runnable {
	/**
	 * Read by the exit button's listener, which receives this runnable.
	 */
	CShakeView shakeView;

	public ShakeErrorDialogRunnable(CShakeView view) {
		this.shakeView = view;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(CShakeView.getActivity(shakeView))
					.setIcon(R.drawable.alert_dialog_icon)// 设置对话框图标
					.setTitle(R.string.cancel)// 设置对话框标题
					.setMessage(R.string.shake_view_error)// 设置对话框显示的内容
					.setNegativeButton(R.string.exit,
							new ShakeErrorDialogClickListener(this))// 设置反对按钮
					.show();// 显示对话框
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
