/*
 * Loads the start-screen icon off the main thread. It uses a cached PNG when one exists; otherwise
 * it downloads the image, scales it and caches it. On success the icon is shown and may be made
 * clickable. The start latch is counted down either way, so waiters are released even when loading
 * fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3016606.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoaderTask extends AsyncTask
{
  final HtmlModeActivity activity;
  private Context context;
  private ImageView iconView;
  ArrayList items;

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    // The first execute argument is the icon URL; any further arguments are ignored.
    return loadIcon((String[])paramArrayOfObject);
  }

  protected final void onPostExecute(Object paramObject)
  {
    Bitmap localBitmap = (Bitmap)paramObject;
    if (localBitmap != null)
    {
      this.iconView.setImageBitmap(localBitmap);
      // Only when mode is 0 does the icon become clickable, through IconClickListener, which reads
      // this task's items.
      if (this.activity.advInfo.mode == 0)
        this.iconView.setOnClickListener(new IconClickListener(this));
      HtmlModeActivity.setImageShown(this.activity, true);
    }
    // This runs for both null and non-null results, so a failed load still releases the latch.
    HtmlModeActivity.getStartLatch().countDown();
  }

  public IconLoaderTask(HtmlModeActivity activity, Context context, ImageView iconView, ArrayList items)
  {
    this.activity = activity;
    this.context = context;
    this.iconView = iconView;
    this.items = items;
  }

  // loads the icon from the local cache, or downloads, scales and caches it
  private Bitmap loadIcon(String... arrayOfString)
  {
    Bitmap localBitmap = null;
    try
    {
      String str = arrayOfString[0];
      // The cache file name comes from a hash of the URL, so each URL maps to one file in the
      // app's private storage.
      String cacheName = "ZHUI_ICONCACHE_" + DisplayUtils.hashKey(str) + ".png";
      if (this.activity.getFileStreamPath(cacheName).exists())
      {
        localBitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(cacheName).getAbsolutePath());
      }
      else
      {
        Bitmap sourceBitmap = HttpClient.loadBitmap(this.context, str);
        int i = sourceBitmap.getHeight();
        int j = sourceBitmap.getWidth();
        // The width is set to 60% of the display width and the height keeps the aspect ratio in
        // integer maths. For example, a 720-wide display gives 432, and an 800x400 source becomes
        // 432x216.
        int k = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
        localBitmap = Bitmap.createScaledBitmap(sourceBitmap, k, i * k / j, true);
        // Scaling to the same size gives back the source itself, which is then kept.
        if (localBitmap != sourceBitmap)
          sourceBitmap.recycle();
        try (FileOutputStream out = this.activity.openFileOutput(cacheName, Context.MODE_PRIVATE))
        {
          // PNG is lossless, so the quality value of 90 is ignored.
          localBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        }
      }
    }
    catch (Exception localException)
    {
      // Any failure, including a null download, is only logged. The result is then null, or the
      // scaled bitmap if only the cache write failed.
      localException.printStackTrace();
    }
    return localBitmap;
  }
}
