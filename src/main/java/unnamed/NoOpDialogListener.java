package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.BaseActivity;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(BaseActivity baseActivity) {
    }

    /**
     * Does nothing here. An AlertDialog button still closes the dialog by default.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
