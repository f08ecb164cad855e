/*
 * Hosts LoginLayout as the page of the shared base screen. It creates a handler on the UI thread
 * in onCreate, and getHandler exposes it so background work can post results back.
 */
package cn.zhui.client3016606;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/** The passport screen of LoginLayout; its worker threads post to the handler. */
public class LoginActivity extends BaseActivity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
        setPage(new LoginLayout(this, this));
    }

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }
}
