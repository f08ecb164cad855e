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
        main.getLatch().countDown();
    }

    public IconLoadTask2(main paramMain, Context paramContext, ImageView paramImageView, ArrayList paramArrayList) {
        this.activity = paramMain;
        this.context = paramContext;
        this.iv = paramImageView;
        this.items = paramArrayList;
    }

    private Bitmap loadIcon(String... paramVarArgs) {
        Bitmap localObject1 = null;
        try {
            String str1 = paramVarArgs[0];
            StringBuilder localStringBuilder1 = new StringBuilder("ZHUI_ICONCACHE_");
            String str2 = DisplayUtils.hashKey(str1);
            StringBuilder localStringBuilder2 = localStringBuilder1.append(str2).append(".png");
            String str3 = localStringBuilder2.toString();
            if (this.activity.getFileStreamPath(str3).exists()) {
                String str4 = this.activity.getFileStreamPath(str3).getAbsolutePath();
                localObject1 = BitmapFactory.decodeFile(str4);
            } else {
                Context localContext = this.context;
                Bitmap localObject2 = HttpClient.loadBitmap(localContext, str1);
                int i = localObject2.getHeight();
                int j = localObject2.getWidth();
                Display localDisplay = this.activity.getWindowManager().getDefaultDisplay();
                int k = localDisplay.getWidth();
                // scale the icon to 60% of the screen width, keeping its aspect ratio
                int m = k * 60 / 100;
                Bitmap localBitmap = Bitmap.createScaledBitmap(localObject2, m, i * m / j, true);
                // scaling to the same size hands back the same bitmap, which stays in use
                if (localBitmap != localObject2) {
                    localObject2.recycle();
                }
                localObject1 = localBitmap;
                FileOutputStream localFileOutputStream = this.activity.openFileOutput(str3, Context.MODE_PRIVATE);
                Bitmap.CompressFormat localCompressFormat = Bitmap.CompressFormat.PNG;
                try {
                    localObject1.compress(localCompressFormat, 90, localFileOutputStream);
                } finally {
                    localFileOutputStream.close();
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return localObject1;
    }
}
