/*
 * Factory for the waiting dialog: create sets the message from resources and makes it
 * non-cancelable, so whoever shows it must dismiss it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.zhui.client3016606.R;

/**
 * The "please wait" dialog the loading tasks show.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(context.getString(R.string.cart_wait));
        dialog.setCancelable(false);
        return dialog;
    }
}
