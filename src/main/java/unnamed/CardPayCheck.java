/*
 * Checks the conditions for a card payment and shows a short toast naming the first one that
 * fails.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.WeShopPayActivity;

/** Before paying by card: a trade to pay and a network to pay over. */
final class CardPayCheck {
    private WeShopPayActivity activity;

    CardPayCheck(WeShopPayActivity activity) {
        this.activity = activity;
    }

    boolean check() {
        // Fails only when there is neither a positive single trade id nor any trade ids; either
        // one is enough.
        if (WeShopPayActivity.getTid(this.activity) <= 0 && WeShopPayActivity.getTids(this.activity).length() == 0) {
            Toast.makeText(this.activity, R.string.order_flx, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The network is checked second, so a missing trade is reported even when offline.
        if (!DisplayUtils.isNetworkAvailable(this.activity)) {
            Toast.makeText(this.activity, R.string.connectfailed, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
