/*
 * run shows a long toast made of the load-error text and the exception's message; unlike the
 * web-error runnable it does not touch the progress dialog.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3016606.R;

/**
 * Loading the page failed: says so.
 */
public final class ContentShowExceptionRunnable implements Runnable {
    private ContentShowLoader loader;
    private Exception error;

    public ContentShowExceptionRunnable(ContentShowLoader loader, Exception error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public void run() {
        // getMessage may be null, and concatenation then shows the word null.
        Toast.makeText(this.loader.contentView.context, this.loader.contentView.context.getString(R.string.web_load_error) + ": " + this.error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
