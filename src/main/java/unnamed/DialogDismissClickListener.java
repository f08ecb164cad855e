/*
 * Dialog button handler that only dismisses the dialog it is attached to; the view passed to the
 * constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.view.WeShopUserInfoView;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {

	
	public  DialogDismissClickListener(WeShopUserInfoView view) {
		
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
