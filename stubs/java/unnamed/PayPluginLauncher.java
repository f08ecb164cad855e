/*
 * Stand-in for the bank card pay plug-in: takes no payment, answers -1 (not present).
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
