/*
 * Holds a row's icon and title views so that an adapter can reuse them without looking them up
 * again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a recommended-item row. */
final class CommodityDetailViewHolder {
    ImageView icon;
    TextView title;
}
