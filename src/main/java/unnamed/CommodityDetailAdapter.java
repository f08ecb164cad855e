/*
 * Feeds the recommended items of a commodity detail page into a list, one row per item with an
 * icon and a title. The item list is taken from the detail view once, in the constructor. Rows are
 * reused through a view holder kept in each row's tag. A click on a row goes to
 * CommodityDetailItemClickListener with the adapter and that row's item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CommodityDetailPageView;

import java.util.ArrayList;

/**
 * 商品详细内部Adapter
 */
public final class CommodityDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items;
	BaseActivity activity;

	public CommodityDetailAdapter(CommodityDetailPageView detailView,
			BaseActivity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = CommodityDetailPageView.getRecommendList(detailView);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailPageRecommendItem item = (DetailPageRecommendItem) items
				.get(position);
		// A null entry returns convertView as it was, which may itself be null.
		if (item != null) {
			View view;
			CommodityDetailViewHolder viewHolder;
			// A recycled view without a holder tag is not reused; a new row is inflated instead.
			if (convertView != null && convertView.getTag() != null) {
				view = convertView;
				viewHolder = (CommodityDetailViewHolder) convertView.getTag();
			} else {
				viewHolder = new CommodityDetailViewHolder();
				view = inflater.inflate(R.layout.commodity_detail_item, null);
				viewHolder.icon = (ImageView) view
						.findViewById(R.id.commodity_item_icon);
				viewHolder.title = (TextView) view
						.findViewById(R.id.commodity_item_title);
				view.setTag(viewHolder);
			}
			// imageUrl and title must not be null, since equals is called on them.
			if (!item.imageUrl.equals("")) {
				// This converts 96 dp to pixels, e.g. 288 px at density 3.0; the same size is
				// requested from the server and used for the loaded image.
				int size = DisplayUtils.dipToPx(activity, 96.0F);
				activity.imageLoader.load(activity,
						ServerApi.getImageUrl(activity,
								item.imageUrl, size,
								size), viewHolder.icon,
						activity.defaultImage, size, size, null, 0);
			} else {
				// No picture: a recycled row drops its earlier one and any load still on its way.
				viewHolder.icon.setTag(null);
				viewHolder.icon.setImageBitmap(null);
			}
			// An empty title leaves whatever a recycled view already showed.
			if (!item.title.equals(""))
				viewHolder.title.setText(item.title);

			view.setOnClickListener(new CommodityDetailItemClickListener(this,
					item));
			return view;
		} else {
			return convertView;
		}
	}

}
