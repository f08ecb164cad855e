/*
 * Shows a ChangePasswordLayout as the page inside BaseActivity's frame. onCreate creates a
 * main-thread Handler before building the layout, and getHandler returns it to code that posts
 * back to the UI thread.
 */
package cn.zhui.client3016606;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

/** The passport screen of ChangePasswordLayout; its worker threads post to the handler. */
public class ChangePasswordActivity extends BaseActivity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
        setPage(new ChangePasswordLayout(this, this));
    }

    public static Handler getHandler(ChangePasswordActivity activity) {
        return activity.handler;
    }
}
