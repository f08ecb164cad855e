/*
 * Hosts a picture album screen whose whole view is an AlbumLayout placed in a LayoutRelative.
 * onCreate sets the picture size from the screen before it builds the layout, so the layout's
 * constructor already sees imageWidth and imageHeight. The static setters and getters let the
 * layout and its helpers store and read the gallery, title view, adapter and path array, and
 * showPaths then works on them. The screen joins MyApplication.manager when created and leaves it
 * when destroyed.
 */
package cn.zhui.client3016606;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import cn.zhui.client3016606.component.LayoutRelative;
import unnamed.AlbumImageAdapter;
import unnamed.AlbumLayout;
import unnamed.ImageLoader;

/**
 * The picture album: the pictures ("piclist") in a gallery to swipe, with "n/N".
 */
public class AlbumActivity extends Activity {
    public final ImageLoader imageLoader = new ImageLoader();
    public Object displayOptions;
    public int imageWidth;
    public int imageHeight;
    public LayoutRelative contentView;
    private String[] imagePaths;
    private Gallery gallery;
    private TextView titleView;
    private AlbumImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.manager.add(this);
        // Pictures take the full screen width and three quarters of its height, for example 1080
        // by 1440 on a 1080 by 1920 screen. Because the multiply comes before the integer divide,
        // 1920 * 3 / 4 stays exact.
        this.imageWidth = getResources().getDisplayMetrics().widthPixels;
        this.imageHeight = getResources().getDisplayMetrics().heightPixels * 3 / 4;
        this.contentView = new LayoutRelative(this);
        this.contentView.addView(new AlbumLayout(this, this));
        setContentView(this.contentView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes to the front, it records itself as MyApplication.context.
        MyApplication.context = this;
    }

    @Override
    protected void onDestroy() {
        MyApplication.manager.remove(this);
        super.onDestroy();
    }

    /** Shows the first picture (the only call passes no picture and no more pictures). */
    public void showPaths(String current, ArrayList more) {
        // setImagePaths must have run before this. The arguments are never read. With an empty
        // path array, no selection is made.
        if (this.imagePaths.length > 0) {
            this.gallery.setSelection(0);
        }
    }

    public static void setImagePaths(AlbumActivity activity, String[] paths) {
        // A null array is stored as an empty one, so the length check in showPaths never meets
        // null after this call.
        activity.imagePaths = paths == null ? new String[0] : paths;
    }

    public static String[] getImagePaths(AlbumActivity activity) {
        return activity.imagePaths;
    }

    public static void setGallery(AlbumActivity activity, Gallery gallery) {
        activity.gallery = gallery;
    }

    public static Gallery getGallery(AlbumActivity activity) {
        return activity.gallery;
    }

    public static void setTitleView(AlbumActivity activity, TextView view) {
        activity.titleView = view;
    }

    public static TextView getTitleView(AlbumActivity activity) {
        return activity.titleView;
    }

    public static void setAdapter(AlbumActivity activity, AlbumImageAdapter adapter) {
        activity.adapter = adapter;
    }

    public static AlbumImageAdapter getAdapter(AlbumActivity activity) {
        return activity.adapter;
    }
}
