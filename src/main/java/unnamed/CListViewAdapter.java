/*
 * Supplies the rows of a menu-style list, where each position maps to an action item in the given
 * list. Each row shows a title and, for some icon types, an arrow image. Row views are recycled
 * through a holder stored as the view's tag. The row at the list view's selected position gets a
 * highlight colour. Tapping a title hands the item to a click listener, which selects the item and
 * refreshes the list.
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
import cn.zhui.client3016606.view.CListView;

import java.util.ArrayList;

public final class CListViewAdapter extends BaseAdapter {
	/**
	 * Owning list view, which supplies the selected position and resources; the click listeners
	 * read it to change the selection and refresh.
	 */
	final CListView listView;

	private LayoutInflater inflater; // 视图容器
	/**
	 * Backing list, stored by reference as passed in, so changes to it appear once the list is
	 * redrawn.
	 */
	private ArrayList items;
	BaseActivity activity;

	public CListViewAdapter(CListView view, BaseActivity baseActivity,
			ArrayList al) {
		this.listView = view;
		this.activity = baseActivity;
		inflater = (LayoutInflater) baseActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		items = al;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// The row id is just the position, so an id follows the slot and not the item when the
		// list changes.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ActionItem item = (ActionItem) items.get(position);
		// A null entry skips all binding and hands back convertView exactly as it was passed in.
		if (item != null) {
			ListItemViewHolder holder;
			// A recycled view that carries no tag has no holder, so a new row is inflated just as
			// when no view is offered.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ListItemViewHolder(this);
				convertView = inflater.inflate(R.layout.activity_menu_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.menutext);
				holder.image = (ImageView) convertView.findViewById(R.id.menuview);
				convertView.setTag(holder);
			} else {
				holder = (ListItemViewHolder) convertView.getTag();
			}
			// highlight the currently selected entry
			if (CListView.getSelectedPosition(listView) == position) {
				holder.title.setTextColor(listView.getResources().getColor(
						R.color.list_bg3));
			} else {
				holder.title.setTextColor(listView.getResources().getColor(
						R.color.text_color));
			}
			// Only icon types 10 and 11 set an image; any other type leaves the image view as it
			// was.
			if (item.iconType == 10) {
				holder.image.setImageResource(R.drawable.ic_statusbar_avd2arrow);
			} else if (item.iconType == 11) {
				holder.image.setImageResource(R.drawable.ic_statusbar_doarrow);
			}
			holder.title.setText(item.title);
			// A new listener is attached on each bind, so a recycled title always refers to the
			// item now at this position.
			holder.title.setOnClickListener(new CListItemClickListener(this, item));
		}
		return convertView;
	}
}
