/*
 * Dialog button handler that runs PayStatusCheckTask on a new thread, which keeps the network
 * check off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.WeShopPayActivity;

public final class PayCheckClickListener implements
		DialogInterface.OnClickListener {
	final WeShopPayActivity activity;
	/**
	 * PaySuccessRunnable passes this value on as the "ResultCode" extra.
	 */
	final int resultCode;

	public PayCheckClickListener(WeShopPayActivity activity, int resultCode) {
		this.activity = activity;
		this.resultCode = resultCode;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Thread thread = new Thread(new PayStatusCheckTask(this, dialog));
		thread.start();
	}
}
