/*
 * Hosts the RegFormView page and keeps a main-thread Handler, so work on other threads can reach
 * the screen; showRefusal posts the server's refusal through it.
 */
package cn.zhui.client3016606;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ActionHandler;
import unnamed.LoadResult;
import unnamed.RegFormView;

/** The passport screen of RegFormView; its worker threads post to the handler. */
public class RegActivity extends BaseActivity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the UI thread before RegFormView is built, so the page's threads find a
        // handler that runs their posts on the main thread.
        this.handler = new Handler();
        setPage(new RegFormView(this, this));
    }

    public static Handler getHandler(RegActivity activity) {
        return activity.handler;
    }

    /** Shows, on the screen's thread, why the server refused the registration. */
    public void showRefusal(final LoadResult result) {
        this.handler.post(new Runnable() {
            public void run() {
                ActionHandler.showMessage(RegActivity.this, result.message, result);
            }
        });
    }
}
