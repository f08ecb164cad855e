/*
 * Handles the leave button on the pay screen by asking the user to confirm. OK hands off to
 * PayCancelListener, which is built with this prompt and reaches the activity through it. Cancel
 * closes only the dialog, and the user stays on the pay screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.WeShopPayActivity;

/** Asks whether to leave the pay screen unpaid; yes leads to the order-finished screen. */
public final class PayCancelPrompt implements View.OnClickListener {
    /**
     * Package-visible, so that PayCancelListener can reach the activity through it.
     */
    final WeShopPayActivity activity;

    public PayCancelPrompt(WeShopPayActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.info_icon).setTitle(R.string.info)
                .setMessage(R.string.pay_cancel_prompt).setPositiveButton(R.string.ok, new PayCancelListener(this))
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this.activity)).show();
    }
}
