/*
 * Each element of items is itself a list holding one row's goods. getView fills the row's two card
 * slots from the first two entries through fill, and a tapped card passes its goods' action to
 * ActionHandler.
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
import cn.zhui.client3016606.view.WeShopPersonalCenterView;

/** Rows of the goods tab (and the shop home): two goods cards a row; a card opens its goods. */
public final class GoodsGroupAdapter extends BaseAdapter {
    private final BaseActivity activity;
    public ArrayList items;

    public GoodsGroupAdapter(WeShopPersonalCenterView view, BaseActivity activity, ArrayList groups) {
        this.activity = activity;
        this.items = groups;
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
        // Only the first bind inflates; later binds reuse the row and overwrite both cards.
        if (row == null) {
            row = View.inflate(this.activity, R.layout.h_goods_row, null);
        }
        ArrayList group = (ArrayList) this.items.get(position);
        // A group with fewer than two goods passes null for the empty slot. A group of one, for
        // instance, fills card 1 and hides card 2.
        fill(row, R.id.h_gr_cell1, R.id.h_gr_image1, R.id.h_gr_title1, R.id.h_gr_price1, group.size() > 0 ? (UserInfoItem.Goods) group.get(0) : null);
        fill(row, R.id.h_gr_cell2, R.id.h_gr_image2, R.id.h_gr_title2, R.id.h_gr_price2, group.size() > 1 ? (UserInfoItem.Goods) group.get(1) : null);
        return row;
    }

    private void fill(View row, int cellId, int imageId, int titleId, int priceId, final UserInfoItem.Goods goods) {
        View cell = row.findViewById(cellId);
        // INVISIBLE rather than GONE keeps the empty card's space, so a lone card keeps its half
        // of the row.
        cell.setVisibility(goods == null ? View.INVISIBLE : View.VISIBLE);
        if (goods == null) {
            return;
        }
        ((TextView) row.findViewById(titleId)).setText(goods.title);
        ((TextView) row.findViewById(priceId)).setText(this.activity.getString(R.string.h_price).replace("#", goods.price));
        // The price shown is the h_price string with "#" replaced by the goods' price. Card images
        // load as a 64 dp square converted to pixels.
        int size = DisplayUtils.dipToPx(this.activity, 64.0F);
        this.activity.imageLoader.load(this.activity, ServerApi.getImageUrl(this.activity, goods.imageUrl, size, size),
                (ImageView) row.findViewById(imageId), this.activity.defaultImage, size, size, null, 0);
        // The listener is set again on each bind, replacing the one a recycled row held for other
        // goods.
        cell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActionHandler.handle(GoodsGroupAdapter.this.activity, goods.action, null);
            }
        });
    }
}
