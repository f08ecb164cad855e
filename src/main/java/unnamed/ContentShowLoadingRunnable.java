/*
 * run shows the content view's progress dialog only while the view's loading flag is true;
 * otherwise it does nothing.
 */
package unnamed;

/**
 * A link started a load: shows the progress dialog.
 */
public final class ContentShowLoadingRunnable implements Runnable {
    private ContentShowWebViewClient client;

    public ContentShowLoadingRunnable(ContentShowWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (this.client.contentView.loading) {
            this.client.contentView.progressDialog.show();
        }
    }
}
