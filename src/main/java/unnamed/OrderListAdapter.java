/*
 * Builds order list rows from OrderSummary entries. Each row shows the order title, the first
 * goods entry's image and name, the status, the amount and the goods count, plus up to two buttons
 * bound to the order's first two actions. Rows are reused through an OrderViewHolder kept as the
 * view's tag. The items list can be swapped from outside before notifyDataSetChanged is called.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseListAdapter {
	/**
	 * getCount and getItem read this list, and the refresh runnable reassigns it for later pages.
	 */
	ArrayList items = new ArrayList();

	private LayoutInflater inflater;

	final WeShopMyOrderView orderView;

	BaseActivity activity;

	public OrderListAdapter(WeShopMyOrderView view, BaseActivity activity, ListRequest presenter, ArrayList items) {
		super(activity, presenter, items);
		this.orderView = view;
		this.activity = activity;
		this.inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.items = items;
	}

	public final int getCount()
	{
		return this.items.size();
	}

	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View createItemView(int position, View convertView, ViewGroup parent)
	{
		OrderSummary order = (OrderSummary)this.items.get(position);
		OrderViewHolder holder;

		// Orders without a positive id or without goods get the passed-in view back unchanged,
		// which may be null. The binding below reads goods entry 0, so it needs at least one
		// entry.
		if ((order == null) || (order.id <= 0) || (order.goods == null) || (order.goods.size() <= 0)) {
			return convertView;
		}

		// A recycled view without a tag is inflated afresh, so the holder cast below only runs on
		// views that this method tagged.
		if ((convertView == null) || (convertView.getTag() == null))
		{
			holder = new OrderViewHolder(orderView);
			convertView = this.inflater.inflate(R.layout.order_list_item, null);
			holder.nameView = ((TextView)convertView.findViewById(R.id.item_name));
			holder.iconView = ((ImageView)convertView.findViewById(R.id.item_icon));
			holder.statusView = ((TextView)convertView.findViewById(R.id.item_state));
			holder.dateView = ((TextView)convertView.findViewById(R.id.item_date));
			holder.countView = ((TextView)convertView.findViewById(R.id.item_count));
			holder.amountView = ((TextView)convertView.findViewById(R.id.item_amount));
			holder.firstActionView = ((TextView)convertView.findViewById(R.id.op1));
			holder.secondActionView = ((TextView)convertView.findViewById(R.id.op2));
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder)convertView.getTag();
		}

		holder.nameView.setText(order.title);
		activity.imageLoader.load(this.activity, ServerApi.getImageUrl(this.activity, ((OrderGoods)order.goods.get(0)).imageUrl, 0, 0), holder.iconView, this.activity.defaultImage, 0, 0, null, 0);
		holder.statusView.setText(order.statusText);
		// The view fields hold other text than their names suggest. The date view gets the first
		// goods name, the count view gets the formatted amount, and the amount view gets the goods
		// count.
		holder.dateView.setText(((OrderGoods)order.goods.get(0)).name);
		holder.countView.setText(order.amount.format());
		// With 3 goods entries, every '#' in the goods_count text becomes '3'.
		holder.amountView.setText(this.activity.getString(R.string.goods_count).replace("#", String.valueOf(order.goods.size())));

		// A hidden button stays hidden until an order with that action is bound. A shown button
		// gets a new listener every time, because a reused row still carries the previous order's
		// listener.
		if ((order.actions == null) || (order.actions.size() <= 0)) {
			holder.firstActionView.setVisibility(View.GONE);
		} else {
			holder.firstActionView.setVisibility(View.VISIBLE);
			holder.firstActionView.setText(((ActionItem)order.actions.get(0)).title);
			holder.firstActionView.setOnClickListener(new ItemAction1Listener(this, order));
		}

		if ((order.actions == null) || (order.actions.size() < 2)) {
			holder.secondActionView.setVisibility(View.GONE);
		} else {
			holder.secondActionView.setVisibility(View.VISIBLE);
			holder.secondActionView.setText(((ActionItem)order.actions.get(1)).title);
			holder.secondActionView.setOnClickListener(new ItemActionListener(this, order));
		}

		convertView.setOnClickListener(new ItemClickListener3(this, order));

		return convertView;
	}
}
