/*
 * Loads one icon bitmap in the background and shows it in the given ImageView. The first URL is
 * mapped to a file name in app-private storage. A cached file is decoded directly; otherwise the
 * image is downloaded, scaled to 60% of the screen width and saved as PNG. On the main thread the
 * bitmap is shown, made clickable in mode 0, and the activity is told that an image loaded; the
 * shared latch is counted down whether or not loading worked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Display;
import android.widget.ImageView;

import cn.zhui.client3016606.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask2 extends AsyncTask {
    final main activity;
    private Context context;
    private ImageView iv;
    ArrayList items;

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return loadIcon((String[]) paramArrayOfObject);
    }

    @Override
    protected final void onPostExecute(Object paramObject) {
        Bitmap localBitmap = (Bitmap) paramObject;
        if (localBitmap != null) {
            this.iv.setImageBitmap(localBitmap);
            if (main.getState(this.activity).settings.mode == 0) {
                ImageView localImageView = this.iv;
                IconClickListener3 localIconClickListener3 = new IconClickListener3(this);
                localImageView.setOnClickListener(localIconClickListener3);
            }
            main.setImageLoaded(this.activity, true);
        }
        // This is reached even when the bitmap is null, so a failed load still releases one count
        // of the latch.
        main.getLatch().countDown();
    }

    public IconLoadTask2(main paramMain, Context paramContext, ImageView paramImageView, ArrayList paramArrayList) {
        this.activity = paramMain;
        this.context = paramContext;
        this.iv = paramImageView;
        this.items = paramArrayList;
    }

    private Bitmap loadIcon(String... urls) {
        Bitmap icon = null;
        try {
            String url = urls[0];
            // The cache name depends only on the URL, so later loads of the same URL are decoded
            // from disk instead of downloaded.
            String fileName = "ZHUI_ICONCACHE_" + DisplayUtils.hashKey(url) + ".png";
            if (this.activity.getFileStreamPath(fileName).exists()) {
                icon = BitmapFactory.decodeFile(this.activity.getFileStreamPath(fileName).getAbsolutePath());
            } else {
                Bitmap downloaded = HttpClient.loadBitmap(this.context, url);
                int height = downloaded.getHeight();
                int width = downloaded.getWidth();
                Display display = this.activity.getWindowManager().getDefaultDisplay();
                int screenWidth = display.getWidth();
                // scale the icon to 60% of the screen width, keeping its aspect ratio
                int iconWidth = screenWidth * 60 / 100;
                // Example: a 1080-pixel-wide screen gives an icon width of 648, so a 200x100 icon
                // becomes 648x324 (100*648/200).
                Bitmap scaled = Bitmap.createScaledBitmap(downloaded, iconWidth, height * iconWidth / width, true);
                // scaling to the same size hands back the same bitmap, which stays in use
                if (scaled != downloaded) {
                    downloaded.recycle();
                }
                icon = scaled;
                FileOutputStream out = this.activity.openFileOutput(fileName, Context.MODE_PRIVATE);
                try {
                    // The quality value of 90 has no effect, because PNG is lossless.
                    icon.compress(Bitmap.CompressFormat.PNG, 90, out);
                } finally {
                    out.close();
                }
            }
        } catch (Exception e) {
            // A failure while saving still returns the scaled bitmap, while a failed download or
            // decode leaves icon null.
            e.printStackTrace();
        }
        return icon;
    }
}
