/*
 * Shows the outcome of a pay request the server refused. If the result carries action items, the
 * first one goes to AlertDialogActivity together with the message, the status and its uiControl,
 * under request code 60234. Otherwise a plain info dialog shows the message, and its OK button is
 * handled by AlertOkListener. PayTask calls run() directly on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.component.AlertDialogActivity;

import java.io.Serializable;

final class PayResultRunnable implements Runnable {
	final PayTask owner;
	final PayOrderResult payResult;

	PayResultRunnable(PayTask owner,
			PayOrderResult payResult) {
		this.owner = owner;
		this.payResult = payResult;
	}

	public final void run() {
		// A null or empty items list falls through to the plain dialog.
		if ((this.payResult.result.items != null) && (this.payResult.result.items.size() > 0)) {
			Intent intent = new Intent(owner.activity,
					AlertDialogActivity.class);
			intent.putExtra("ReturnCode", this.payResult.result.message);
			intent.putExtra("Status", this.payResult.result.success);
			intent.putExtra("UIControl",((ActionItem) this.payResult.result.items.get(0)).uiControl);
			intent.putExtra("ActionItem", (Serializable) this.payResult.result.items.get(0));
			owner.activity.startActivityForResult(intent, 60234);
		} else {
			new AlertDialog.Builder(owner.activity)
		    .setIcon(R.drawable.info_icon)
		    .setTitle(R.string.info)
		    .setMessage(this.payResult.result.message)
		    .setNegativeButton(R.string.ok,new AlertOkListener(this))
		    .show();
		}
	}
}
