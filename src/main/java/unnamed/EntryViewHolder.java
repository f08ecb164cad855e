/*
 * Holds the icon, title and badge views of one home entry row, with the adapter that made it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one home entry row.
 */
final class EntryViewHolder {
    final EntryAdapter adapter;
    ImageView icon;
    TextView title;
    TextView badge;

    EntryViewHolder(EntryAdapter adapter) {
        this.adapter = adapter;
    }
}
