/*
 * Gives the address list's row code and listeners the address page and its activity. row() builds
 * one address row from a ReceiverInfo, keeps its text views in a ReceiverAddressViewHolder tagged
 * on the row, and attaches a click listener for that row's position.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopReceiverAddressMgtView;

/** The address page and its activity, for the row listeners. */
public final class ReceiverAddressHost {
    public final WeShopReceiverAddressMgtView view;
    public final BaseActivity activity;

    public ReceiverAddressHost(WeShopReceiverAddressMgtView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    /** The row of an address: its five fields through a ReceiverAddressViewHolder; a tap opens its form. */
    public View row(ReceiverInfo receiver, int position) {
        // A new row is built on every call; it is vertical, one text per line.
        LinearLayout row = new LinearLayout(this.activity);
        row.setOrientation(LinearLayout.VERTICAL);
        ReceiverAddressViewHolder holder = new ReceiverAddressViewHolder(this.view);
        holder.nameView = field(row, receiver.name);
        holder.phoneView = field(row, receiver.mobile);
        // City and street are joined with one space.
        holder.addressView = field(row, receiver.city + " " + receiver.address);
        holder.zipView = field(row, receiver.zip);
        // A non-default address gets an empty text here, so the line is still present but blank.
        holder.defaultView = field(row, receiver.isDefault ? this.activity.getString(R.string.address_default) : "");
        // The holder is tagged on the row so code given the row can get its five text views back.
        row.setTag(holder);
        row.setOnClickListener(new ReceiverAddressClickListener(this, position));
        return row;
    }

    /**
     * Adds the new text view at the end of the row, so the order of calls sets the line order.
     */
    private TextView field(LinearLayout row, String text) {
        TextView field = new TextView(this.activity);
        field.setText(text);
        row.addView(field);
        return field;
    }
}
