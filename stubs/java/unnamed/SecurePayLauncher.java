/*
 * Stand-in for the secure pay plug-in: takes no payment, answers "not paid" (6001).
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
