/*
 * Adapter that renders the share items as list rows of icon and label. getView inflates
 * share_list_item only when no recycled view is offered and stores a ShareItemViewHolder as the
 * row's tag. On reuse it reads the holder back instead of searching the views again. Item ids are
 * simply the positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.ShareActivity;

import java.util.List;

/**
 * 分享列表数据适配器
 */
public final class ShareListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ShareActivity activity;
    private List items;

    public ShareListAdapter(ShareActivity activity, Context context, List items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int i) {
        return items.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ShareItemViewHolder viewHolder;
        View itemView = convertView;

        if (itemView == null) {
            viewHolder = new ShareItemViewHolder(activity);
            // Inflated with no parent, so the inflater does not apply the layout parameters of the
            // XML root to the row.
            itemView = inflater.inflate(R.layout.share_list_item, null);
            viewHolder.icon = (ImageView) itemView.findViewById(R.id.share_list_item_image);
            viewHolder.label = (TextView) itemView.findViewById(R.id.share_list_item_label);
            itemView.setTag(viewHolder);

        } else {
            // A recycled row always carries the holder set above, since every row is created by
            // this method.
            viewHolder = (ShareItemViewHolder) itemView.getTag();
        }

        // Both fields are reset on every call because a reused row still shows the previous item's
        // icon and label.
        viewHolder.icon.setImageResource(((ShareItem) items.get(position)).iconRes);
        viewHolder.label.setText(((ShareItem) items.get(position)).label);
        return itemView;
    }
}
