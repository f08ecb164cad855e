/*
 * Dialog button handler that only dismisses the dialog; the order view given to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.view.WeShopMyOrderView;

public final class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
	public DismissDialogClickListener2(WeShopMyOrderView view){}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
