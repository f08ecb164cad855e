/*
 * Supplies a gallery's items to an adapter view. The item list is fetched from the gallery once
 * when the adapter is made, and each cell stacks a square picture over the item's title.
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

/** The items of a gallery list: a picture with its title under it. */
public final class GalleryAdapter extends BaseAdapter {
    ArrayList items;
    private final BaseActivity activity;

    public GalleryAdapter(CListGalleryView gallery, BaseActivity activity) {
        this.items = CListGalleryView.getItems(gallery);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MapItem item = (MapItem) this.items.get(position);
        LinearLayout cell = new LinearLayout(this.activity);
        cell.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this.activity);
        int size = DisplayUtils.dipToPx(this.activity, 96);
        cell.addView(image, new LinearLayout.LayoutParams(size, size));
        // An item with an empty image address keeps a blank picture; otherwise the server image is
        // requested at the square's size, with the activity's default image given to the loader.
        if (item.imageUrl.length() > 0) {
            this.activity.imageLoader.load(this.activity, ServerApi.getImageUrl(this.activity, item.imageUrl, size, size), image, this.activity.defaultImage, size, size, null, 0);
        }
        TextView title = new TextView(this.activity);
        title.setText(item.title);
        cell.addView(title);
        return cell;
    }
}
