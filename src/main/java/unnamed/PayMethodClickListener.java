/*
 * Handles a tap on a payment row by its payType. Type 1 starts PayTask only if CardPayCheck.check
 * passes. Types 2, 3 and 4 show a progress dialog first and then start PayTask. Type 5 first
 * checks whether a package matching filterContent is installed: if so it pays like type 2,
 * otherwise it asks the activity to show its install dialog. Each PayTask gets the activity's tids
 * and tid plus this row's payType, which PayTask sends in the request and later uses to choose the
 * launch path. Any other type does nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.WeShopPayActivity;

final class PayMethodClickListener implements View.OnClickListener {
	private PayMethodAdapter adapter;
	private int position;
	PayMethodClickListener(PayMethodAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The item is read from the adapter's list at click time, not when the row was built.
		switch (((PayMethodItem) this.adapter.items.get(this.position)).payType) {
		case 1:
			// Card payment shows no progress dialog here and is only requested once the local
			// check passes.
			CardPayCheck cardPayCheck = new CardPayCheck(adapter.activity);
			if (cardPayCheck.check())
				new PayTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity),
						this.adapter.context,((PayMethodItem) this.adapter.items.get(this.position)).payType).execute();
			break;
		case 2:
			// The dialog is stored on the activity, so PayTask can close it through
			// dismissProgressDialog after the request returns.
			WeShopPayActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.System_Doing)));	
			new PayTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity),
					this.adapter.context,((PayMethodItem) this.adapter.items.get(this.position)).payType).execute();
			break;
		case 3:
			// Types 3 and 4 both use the To_The_AuthPay text; type 2 uses System_Doing.
			WeShopPayActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.To_The_AuthPay)));	
			new PayTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity),
					this.adapter.context,((PayMethodItem) this.adapter.items.get(this.position)).payType).execute();
			break;
		case 4:
			WeShopPayActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.To_The_AuthPay)));	
			new PayTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity),
					this.adapter.context,((PayMethodItem) this.adapter.items.get(this.position)).payType).execute();
			break;
		case 5:
			// The install check result is stored on the activity and read back on the next line.
			WeShopPayActivity.setPackageInstalled(adapter.activity, WeShopPayActivity.checkPackageInstalled(adapter.activity, adapter.activity, adapter.activity
					.getString(R.string.filterContent)));	
			if (WeShopPayActivity.isPackageInstalled(adapter.activity)) {
				WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.System_Doing)));	
				new PayTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity),
						this.adapter.context,((PayMethodItem) this.adapter.items.get(this.position)).payType).execute();
			}else {
				adapter.activity.showInstallDialog();
			}
			break;
		default:
			break;
		}
	}
}
