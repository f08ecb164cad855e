/*
 * Dialog button handler for leaving a payment unpaid. It sets result 1 and starts BaseActivity
 * with action 200003, "buyok" false and the target UID under request code 60234. Then it finishes
 * the payment activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.WeShopPayActivity;

final class PayCancelListener implements
		DialogInterface.OnClickListener {
	/**
	 * The prompt supplies the payment activity through its activity field.
	 */
	private PayCancelPrompt prompt;

	PayCancelListener(PayCancelPrompt prompt) {
		this.prompt = prompt;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.prompt.activity.setResult(1);
		Intent intent = new Intent(this.prompt.activity.getBaseContext(), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.action = 200003;
		intent.putExtra("buyok", false);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(this.prompt.activity));
		intent.putExtra("ActionItem", actionItem);
		this.prompt.activity.startActivityForResult(intent, 60234);
		this.prompt.activity.finish();
	}
}
