package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.WeShopPayActivity;

/**
 * Closes the dialog whichever button fired it. The activity argument is not kept.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(BaseActivity baseActivity) {
    }

    public DismissDialogListener(WeShopPayActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
