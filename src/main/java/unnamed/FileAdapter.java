/*
 * Feeds a gallery's file list to an adapter view. The list is taken once from the gallery at
 * construction, and each cell is a vertical pair of a square picture and the file's text.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.view.CListGalleryView;

import java.util.ArrayList;

/** The files of a gallery list: a picture with its text under it. */
public final class FileAdapter extends BaseAdapter {
    ArrayList files;
    private final BaseActivity activity;

    public FileAdapter(CListGalleryView gallery, BaseActivity activity) {
        this.files = CListGalleryView.getFiles(gallery);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.files.size();
    }

    @Override
    public Object getItem(int position) {
        return this.files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryFile item = (GalleryFile) this.files.get(position);
        LinearLayout cell = new LinearLayout(this.activity);
        cell.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this.activity);
        int size = DisplayUtils.dipToPx(this.activity, 96);
        cell.addView(image, new LinearLayout.LayoutParams(size, size));
        // With an empty image address no load starts and the picture stays blank; otherwise the
        // loader requests a server image at the square's size, with the activity's default image
        // passed along.
        if (item.imageUrl.length() > 0) {
            this.activity.imageLoader.load(this.activity, ServerApi.getImageUrl(this.activity, item.imageUrl, size, size), image, this.activity.defaultImage, size, size, null, 0);
        }
        TextView title = new TextView(this.activity);
        title.setText(item.text);
        cell.addView(title);
        return cell;
    }
}
