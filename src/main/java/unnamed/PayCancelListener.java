package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.WeShopPayActivity;

final class PayCancelListener implements
		DialogInterface.OnClickListener {
	private PayCancelPrompt holder;

	PayCancelListener(PayCancelPrompt prompt) {
		this.holder = prompt;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.holder.activity.setResult(1);
		Intent intent = new Intent(this.holder.activity.getBaseContext(), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.action = 200003;
		intent.putExtra("buyok", false);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(this.holder.activity));
		intent.putExtra("ActionItem", actionItem);
		this.holder.activity.startActivityForResult(intent, 60234);
		this.holder.activity.finish();
	}
}
