package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.WeShopPayActivity;

public final class DismissDialogListener implements
		DialogInterface.OnClickListener {
	public DismissDialogListener(WeShopPayActivity activity) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
