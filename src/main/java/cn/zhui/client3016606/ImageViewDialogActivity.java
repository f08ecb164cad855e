/*
 * Shows a picture in a dialog-styled screen, sized to two thirds of the display width, and keeps
 * the "SourceID" extra so the tap listener can read it through getSourceId. The screen joins the
 * app-wide activity stack on create, becomes the app's current context on each resume, and leaves
 * the stack on destroy.
 */
package cn.zhui.client3016606;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ServerApi;
import unnamed.ImageDialogClickListener;
import unnamed.ImageLoader;

/**
 * A picture in a small dialog; a tap opens its source in the image viewer.
 */
public class ImageViewDialogActivity extends Activity {
    private String sourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.manager.add(this);
        setContentView(R.layout.image_dialog);
        this.sourceId = getIntent().getStringExtra("SourceID");
        ImageView image = (ImageView) findViewById(R.id.image_dialog_picture);
        // The side of a square two thirds of the screen width, in pixels. A 1080-pixel-wide
        // display gives 720, which is used both in the image url and as the load size.
        int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        new ImageLoader().load(this, ServerApi.getImageUrl(this, getIntent().getStringExtra("Image"), size, size), image, null, size, size, null, 0);
        image.setOnClickListener(new ImageDialogClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.context = this;
    }

    @Override
    protected void onDestroy() {
        MyApplication.manager.remove(this);
        super.onDestroy();
    }

    /**
     * A static accessor, so the click listener, which holds only the activity, can read the id. It
     * is null when the intent had no "SourceID" extra.
     */
    public static String getSourceId(ImageViewDialogActivity activity) {
        return activity.sourceId;
    }
}
