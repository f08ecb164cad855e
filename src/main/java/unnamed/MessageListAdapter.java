/*
 * List adapter over MessageItem rows. It reuses the row passed in or inflates the message row
 * layout, fills name, text and time, and asks the shared ImageLoader for a square avatar, with the
 * activity's default image shown until it arrives.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopMessageLastListView;

/** Rows of the recent messages: peer, latest text (with the unread count) and time. */
public final class MessageListAdapter extends BaseAdapter {
    private final BaseActivity activity;
    private final ImageLoader imageLoader;
    private final ArrayList items;

    public MessageListAdapter(WeShopMessageLastListView view, BaseActivity activity, ImageLoader imageLoader, ArrayList items) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        // The list is held by reference, so the owner's changes appear after notifyDataSetChanged.
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View row, ViewGroup parent) {
        // A reused row's avatar gets the new url as its tag inside ImageLoader.load, so a late
        // picture for the previous message is dropped.
        if (row == null) {
            row = View.inflate(this.activity, R.layout.h_message_row, null);
        }
        // The unread prefix appears only above zero: unread 3 with text "hi" gives "(3) hi",
        // unread 0 gives "hi".
        MessageItem item = (MessageItem) this.items.get(position);
        ((TextView) row.findViewById(R.id.h_mr_name)).setText(item.peerName);
        ((TextView) row.findViewById(R.id.h_mr_text)).setText((item.unread > 0 ? "(" + item.unread + ") " : "") + item.text);
        ((TextView) row.findViewById(R.id.h_mr_time)).setText(item.time);
        // One pixel size from DisplayUtils.dipToPx for 40 is used as both width and height for the
        // image url and for the loader.
        int size = DisplayUtils.dipToPx(this.activity, 40.0F);
        this.imageLoader.load(this.activity, ServerApi.getImageUrl(this.activity, item.avatarUrl, size, size),
                (ImageView) row.findViewById(R.id.h_mr_avatar), this.activity.defaultImage, size, size, null, 0);
        return row;
    }
}
