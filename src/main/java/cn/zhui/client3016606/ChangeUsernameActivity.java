/*
 * Shows a ChangeUsernameLayout as the page inside BaseActivity's frame. onCreate creates a
 * main-thread Handler before building the layout, and getHandler returns it to code that posts
 * back to the UI thread.
 */
package cn.zhui.client3016606;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameLayout;

/** The passport screen of ChangeUsernameLayout; its worker threads post to the handler. */
public class ChangeUsernameActivity extends BaseActivity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
        setPage(new ChangeUsernameLayout(this, this));
    }

    public static Handler getHandler(ChangeUsernameActivity activity) {
        return activity.handler;
    }
}
