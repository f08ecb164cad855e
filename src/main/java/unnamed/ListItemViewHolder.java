/*
 * Holder for a row's title, subtitle and image views; any BaseAdapter may create it, and the
 * argument is not stored.
 */
package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a text-and-image list row, kept on the row as its tag. */
final class ListItemViewHolder {
    TextView title;
    TextView subtitle;
    ImageView image;

    ListItemViewHolder(BaseAdapter adapter) {
    }
}
