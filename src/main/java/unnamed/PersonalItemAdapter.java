/*
 * Adapter for the personal centre's items tab, drawing each item as a row with title, text and
 * time. Refresh code replaces the public items list and then resets the adapter on the list. Rows
 * are reused when the list hands one back, and only their texts are set again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import java.util.ArrayList;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopPersonalCenterView;

/** Rows of the personal centre's items tab: each post's title, text and time. */
public final class PersonalItemAdapter extends BaseAdapter {
    private final BaseActivity activity;
    /**
     * Every entry must be a UserInfoItem, because getView casts to it.
     */
    public ArrayList items;

    public PersonalItemAdapter(WeShopPersonalCenterView view, BaseActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list is unchanged.
        return position;
    }

    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            // The row is inflated only when there is no recycled view; otherwise the old row's
            // three texts are overwritten.
            row = View.inflate(this.activity, R.layout.h_item_row, null);
        }
        UserInfoItem item = (UserInfoItem) this.items.get(position);
        ((TextView) row.findViewById(R.id.h_ir_title)).setText(item.title);
        ((TextView) row.findViewById(R.id.h_ir_text)).setText(item.text);
        ((TextView) row.findViewById(R.id.h_ir_time)).setText(item.time);
        return row;
    }
}
