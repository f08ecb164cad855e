/*
 * Completes a payment that the check has confirmed. It dismisses the check dialog, sets result 1
 * and finishes the activity. It then opens BaseActivity with "buyok" true, the target UID, action
 * 200003 and the listener's resultCode as "ResultCode".
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.WeShopPayActivity;

final class PaySuccessRunnable implements Runnable {
	private PayStatusCheckTask task;

	PaySuccessRunnable(PayStatusCheckTask task) {
		this.task = task;
	}

	public final void run() {
		task.dialog.dismiss();
		// Finishing before starting BaseActivity is the same order used by the other success and
		// cancel paths.
		task.owner.activity.setResult(1);
		task.owner.activity.finish();
		Intent intent = new Intent(task.owner.activity.getBaseContext(), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.action = 200003;
		intent.putExtra("buyok", true);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(task.owner.activity));
		intent.putExtra("ActionItem", actionItem);
		intent.putExtra("ResultCode", task.owner.resultCode);
		task.owner.activity.startActivityForResult(intent, 60234);
	}
}
