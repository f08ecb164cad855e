/*
 * Caches the icon and label views of one recycled share-list row; ShareListAdapter fills both
 * fields after inflating.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3016606.ShareActivity;

/**
 * 分享列表项View持有器
 */
public final class ShareItemViewHolder {
    ImageView icon;
    TextView label;

    ShareItemViewHolder(ShareActivity activity) {

    }
}
