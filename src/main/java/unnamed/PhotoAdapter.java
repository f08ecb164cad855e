/*
 * Adapter for the review photos shown in WeShopEvaluationView, each cell showing the image and its
 * upload state. add() appends a photo and redraws. getView asks the view for the photo's file path
 * and decodes it, falling back to a placeholder. The state text follows each PhotoItem's error and
 * progress fields.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopEvaluationView;

/** The review's photos with their upload state. */
public final class PhotoAdapter extends BaseAdapter {
    private final WeShopEvaluationView view;
    private final BaseActivity activity;
    /**
     * Owned by the adapter and changed only through add(), which keeps the list and the display in
     * step.
     */
    private final ArrayList photos = new ArrayList();

    public PhotoAdapter(WeShopEvaluationView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    public PhotoItem getPhoto(int index) {
        return (PhotoItem) this.photos.get(index);
    }

    public void add(PhotoItem photo) {
        this.photos.add(photo);
        // Notifying right after the add makes the grid draw the new cell at once.
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.photos.size();
    }

    public Object getItem(int position) {
        return this.photos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View cell, ViewGroup parent) {
        if (cell == null) {
            cell = View.inflate(this.activity, R.layout.h_photo_item, null);
        }
        PhotoItem photo = getPhoto(position);
        ImageView image = (ImageView) cell.findViewById(R.id.h_ph_image);
        String path = WeShopEvaluationView.getPhotoPath(this.view, photo.id);
        // The file is decoded on every getView call; a null path or a file decodeFile cannot read
        // both lead to the placeholder.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            image.setImageResource(R.drawable.h_photo_placeholder);
        }
        // The error is checked first, so a failed photo reads as failed even at 100. Otherwise 100
        // or more reads as uploaded, and below that "#" in the uploading text is replaced:
        // progress 40 puts "40" where the "#" was.
        String state = photo.error == 1 ? this.activity.getString(R.string.h_upload_failed)
                : photo.progress >= 100 ? this.activity.getString(R.string.h_uploaded)
                : this.activity.getString(R.string.h_uploading).replace("#", String.valueOf(photo.progress));
        ((TextView) cell.findViewById(R.id.h_ph_state)).setText(state);
        return cell;
    }
}
