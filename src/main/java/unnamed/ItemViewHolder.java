/*
 * Holder for a cell's image and title views in package-visible fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one ModuleItemAdapter cell.
 */
final class ItemViewHolder {
    ImageView image;
    TextView title;

    ItemViewHolder(ModuleItemAdapter adapter) {
    }
}
