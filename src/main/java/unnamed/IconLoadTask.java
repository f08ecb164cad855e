/*
 * Fetches the splash icon off the main thread and shows it. doInBackground takes the first URL. It
 * reuses a PNG already cached in app-private storage under a name derived from the URL's hash, or
 * else downloads, scales and caches the image. onPostExecute sets the image, makes it clickable
 * only in mode 0, marks the image as shown, and always counts down the image latch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3016606.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {
    private Context context;
    private ImageView imageView;
    final PhoneGap gap;
    ArrayList items;

    public IconLoadTask(PhoneGap gap, Context context, ImageView imageView, ArrayList items){
        this.gap = gap;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    protected final Object doInBackground(Object[] objParams) {
        return loadBitmap((String[]) objParams);
    }

    private Bitmap loadBitmap(String... params) {
        Bitmap bitmap = null;

        try {
            String url = params[0];
            // The same URL always maps to the same file name, so a later run decodes the cached
            // PNG instead of downloading it again.
            String fname = "ZHUI_ICONCACHE_" + DisplayUtils.hashKey(url) + ".png";

            if(gap.getFileStreamPath(fname).exists()) {
                bitmap = BitmapFactory.decodeFile(gap.getFileStreamPath(fname).getAbsolutePath());
            } else {
                Bitmap cachedBitmap = HttpClient.loadBitmap(context, url);
                int srcHeight = cachedBitmap.getHeight();
                int srcWidth = cachedBitmap.getWidth();
                // The target width is 60% of the display width, and the height keeps the source
                // aspect ratio. For example, a 720-pixel display and a 200x100 source give a width
                // of 432 and a height of 432*100/200 = 216; integer division truncates.
                int dstWidth = gap.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                bitmap = Bitmap.createScaledBitmap(cachedBitmap, dstWidth, dstWidth * srcHeight / srcWidth,
                        true);
                // createScaledBitmap can return the source itself when the size already matches,
                // so the source is recycled only when a new bitmap was made.
                if(bitmap != cachedBitmap) {
                    cachedBitmap.recycle();
                }

                // Cache file for future use
                try(FileOutputStream fos = gap.openFileOutput(fname, Context.MODE_PRIVATE)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                }
            }
        } catch (Exception e) {
            // A network or decode failure leaves bitmap null, and onPostExecute then skips showing
            // it. If only the cache write fails, the scaled bitmap is still returned.
            e.printStackTrace();
        }

        return bitmap;
    }

    protected final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;

        if(bitmap != null){
            imageView.setImageBitmap(bitmap);

            if(gap.config.mode == 0) {
                imageView.setOnClickListener(new IconClickListener2(this));
            }

            PhoneGap.setImageShown(gap, true);
        }

        // Counted down whether or not a bitmap was loaded, so a failed load still releases the
        // latch.
        PhoneGap.getImageLatch().countDown();
    }
}
