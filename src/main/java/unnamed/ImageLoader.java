/*
 * Shows remote pictures in image views without blocking the UI thread. load puts a cached bitmap
 * straight into the view; otherwise it shows the default and starts a LoadTask on the shared
 * thread pool. The view's tag holds the url it last asked for, so a finished task only sets its
 * picture if the tag still matches, though every fetched bitmap is cached by url.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Loads pictures into image views in the background and keeps them in memory. A view shows its
 * default picture until its own arrives; a view reused for another url drops the late one.
 */
public class ImageLoader {
    /**
     * Maps url to fetched Bitmap; written only in onPostExecute, read in load.
     */
    private final HashMap cache = new HashMap();

    public void load(Context context, String url, ImageView view, Object defaultImage, int width, int height, Object listener, int flags) {
        if (view == null) {
            return;
        }
        // Tagging comes before any early return, so a late task for an older url fails the tag
        // check in onPostExecute.
        view.setTag(url);
        Bitmap cached = (Bitmap) this.cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (defaultImage instanceof Bitmap) {
            view.setImageBitmap((Bitmap) defaultImage);
        } else if (defaultImage instanceof Integer) {
            view.setImageResource((Integer) defaultImage);
        }
        // A null or empty url stops once the default is shown, and no task starts.
        if (url == null || url.length() == 0) {
            return;
        }
        new LoadTask(context.getApplicationContext(), url, view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private final class LoadTask extends AsyncTask {
        private final Context context;
        private final String url;
        private final ImageView view;

        LoadTask(Context context, String url, ImageView view) {
            this.context = context;
            this.url = url;
            this.view = view;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                return HttpClient.loadBitmap(this.context, this.url);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            // A null result leaves the default in place and caches nothing, so a later load for
            // the same url fetches again.
            if (result != null) {
                ImageLoader.this.cache.put(this.url, result);
                if (this.url.equals(this.view.getTag())) {
                    this.view.setImageBitmap((Bitmap) result);
                }
            }
        }
    }
}
