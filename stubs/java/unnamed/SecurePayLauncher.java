/*
 * Stand-in for the secure pay plug-in (a billing service that cannot be had here). It takes no
 * payment: every order string is answered "not paid" (resultStatus 6001, the buyer left the pay).
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class SecurePayLauncher {
    public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
        handler.sendMessage(handler.obtainMessage(what, "resultStatus={6001};memo={not paid: stand-in pay plug-in};result={}"));
        return true;
    }
}
