/*
 * Stand-in for the bank card pay plug-in (a billing service that cannot be had here). It takes no
 * payment: it answers -1, the plug-in is not present, for every trade number.
 */
package unnamed;

import android.app.Activity;

public final class PayPluginLauncher {
    private PayPluginLauncher() {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String tradeNumber, String mode) {
        return -1;
    }
}
