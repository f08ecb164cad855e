/*
 * Fetches an image source's picture url off the UI thread through ServerApi.loadImageSource and
 * passes it to the viewer's showImage. On failure the exception message is kept in error and shown
 * in a dialog whose reload button gets an ImageViewListener for the same source id.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import cn.zhui.client3016606.ImageViewerActivity;
import cn.zhui.client3016606.R;

/**
 * Loads the picture of an image source into the viewer; a failure offers to try again.
 */
public final class ImageSourceTask extends AsyncTask {
    private final ImageViewerActivity activity;
    private final String sourceId;
    private String error;

    public ImageSourceTask(ImageViewerActivity activity, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return ServerApi.loadImageSource(this.activity, this.sourceId);
        } catch (Exception e) {
            // String.valueOf turns a null message into text rather than null.
            this.error = String.valueOf(e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object url) {
        if (url != null) {
            this.activity.showImage((String) url);
        } else {
            new AlertDialog.Builder(this.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.web_load_error)
                    .setMessage(this.error).setPositiveButton(R.string.grid_reload_label, new ImageViewListener(this.activity, this.sourceId))
                    .setNegativeButton(R.string.dialog_cancel, null).show();
        }
    }
}
