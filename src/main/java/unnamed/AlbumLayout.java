/*
 * Builds the album screen: it inflates the album layout into itself, reads the "piclist" string
 * array from the activity's intent, stores it, the gallery, the title view and a new
 * AlbumImageAdapter on the activity, then wires the gallery to that adapter and to
 * AlbumItemSelectedListener.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.AlbumActivity;
import unnamed.R;

public final class AlbumLayout extends RelativeLayout {
    final AlbumActivity activity;

    public AlbumLayout(AlbumActivity albumActivity, Context context) {
        super(context);
        this.activity = albumActivity;
        // Inflating must come first, because the findViewById calls below search inside it.
        inflate(context, R.layout.img_album, this);
        AlbumActivity.setImagePaths(this.activity, this.activity.getIntent().getStringArrayExtra("piclist"));
        AlbumActivity.setGallery(this.activity, (Gallery) findViewById(R.id.album_gallery));
        AlbumActivity.setTitleView(this.activity, (TextView) findViewById(R.id.album_title));
        AlbumActivity.getTitleView(this.activity).setText("1/" + AlbumActivity.getImagePaths(this.activity).length);
        AlbumActivity.setAdapter(this.activity, new AlbumImageAdapter(this.activity, this.activity, AlbumActivity.getImagePaths(this.activity)));
        // A spacing of -1 makes neighbouring gallery items overlap by one pixel.
        AlbumActivity.getGallery(this.activity).setSpacing(-1);
        AlbumActivity.getGallery(this.activity).setAdapter(AlbumActivity.getAdapter(this.activity));
        AlbumActivity.getGallery(this.activity).setOnItemSelectedListener(new AlbumItemSelectedListener(this, this.activity));
        this.activity.showPaths(null, null);
    }
}
