/*
 * Runnable carrying a web view client and an error description. run dismisses the content view's
 * progress dialog, then shows a long toast made of the load-error text, a colon and the
 * description.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3016606.R;

/**
 * The web view could not load a page: says why.
 */
public final class ContentShowErrorRunnable implements Runnable {
    private ContentShowWebViewClient client;
    private String description;

    public ContentShowErrorRunnable(ContentShowWebViewClient client, String description) {
        this.client = client;
        this.description = description;
    }

    @Override
    public void run() {
        this.client.contentView.progressDialog.dismiss();
        // A toast needs a looper, so this runnable has to run on the UI thread.
        Toast.makeText(this.client.contentView.context, this.client.contentView.context.getString(R.string.web_load_error) + ": " + this.description, Toast.LENGTH_LONG).show();
    }
}
