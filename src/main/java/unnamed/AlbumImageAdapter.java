/*
 * Gallery adapter over an array of image path strings: each position maps to one path, the item is
 * that path and every id is 0. getView reuses a recycled item whose tag holds its ImageView, sizes
 * that ImageView to the activity's imageWidth and imageHeight, and has the activity's imageLoader
 * fetch the server URL built for the path at that size.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3016606.AlbumActivity;
import unnamed.R;

public final class AlbumImageAdapter extends BaseAdapter {
    /**
     * Holds the ImageView of the item last built or reused by getView; each call overwrites it, so
     * it is not kept per position.
     */
    private ImageView imageView;
    private AlbumActivity activity;
    private Context context;
    private String[] paths;
    private LayoutInflater inflater;

    public AlbumImageAdapter(AlbumActivity activity, Context context, String[] paths) {
        super();
        this.activity = activity;
        this.context = context;
        this.paths = paths;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.paths.length;
    }

    @Override
    public final Object getItem(int i) {
        return this.paths[i];
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        String str = this.paths[i];
        // An empty path skips loading; it returns the passed view, or an empty item when none.
        if (!str.equals("")) {
            // A view with no tag was not built here, so it is inflated fresh and its ImageView
            // stored as the tag for later reuse.
            if (view == null || view.getTag() == null) {
                view = this.inflater.inflate(R.layout.img_album_item, null);
                this.imageView = (ImageView) view.findViewById(R.id.album_item_image);
                view.setTag(this.imageView);
            } else {
                this.imageView = (ImageView) view.getTag();
            }
            // The same width and height go to the layout params and to the URL, so 300 by 400 both
            // sizes the view and requests a 300 by 400 image.
            this.imageView.getLayoutParams().width = this.activity.imageWidth;
            this.imageView.getLayoutParams().height = this.activity.imageHeight;
            this.activity.imageLoader.load(this.context, ServerApi.getImageUrl(this.context, str, this.activity.imageWidth, this.activity.imageHeight), this.imageView, this.activity.displayOptions, this.activity.imageWidth, this.activity.imageHeight, null, 0);
        } else if (view == null) {
            view = this.inflater.inflate(R.layout.img_album_item, null);
        }
        return view;
    }
}
