/*
 * List adapter over the activity's payMethods list. Each row shows a logo and the label of one
 * PayMethodItem, and gets a PayMethodClickListener bound to its position. items is the same list
 * object as activity.payMethods, so getCount and getItem always reflect that list's current
 * contents.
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
import cn.zhui.client3016606.WeShopPayActivity;

import java.util.ArrayList;

public final class PayMethodAdapter extends BaseAdapter {
	final WeShopPayActivity activity;
	/**
	 * Raw list of PayMethodItem entries; each use casts the entry.
	 */
	ArrayList items;
	Context context;
	private LayoutInflater inflater;

	public PayMethodAdapter(WeShopPayActivity activity,
			Context context) {
		this.activity = activity;
		this.items = activity.payMethods;
		this.context = context;
		this.inflater = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is not used.
		View itemView = this.inflater.inflate(R.layout.pay_method_item, null);
		ImageView iv = (ImageView) itemView.findViewById(R.id.pay_logo);
		TextView tv = (TextView) itemView
				.findViewById(R.id.pay_method_tv);
		// Types 3, 4 and 5 use fixed drawables (paylogo_1, paylogo_2, paylogo_5), and every other
		// type uses paylogo_<type>. For example, type 2 also gets paylogo_2, so types 2 and 4
		// share a logo.
		if (((PayMethodItem) items.get(position)).payType==3) {
			iv.setImageResource(activity.getResources().getIdentifier(
					"paylogo_1", "drawable",
					activity.getPackageName()));
			} else if(((PayMethodItem) items.get(position)).payType==4) {
			iv.setImageResource(activity.getResources().getIdentifier(
					"paylogo_2", "drawable",
					activity.getPackageName()));
		} else if(((PayMethodItem) items.get(position)).payType==5) {
			iv.setImageResource(activity.getResources().getIdentifier(
					"paylogo_5", "drawable",
					activity.getPackageName()));
		
		}else {	
			iv.setImageResource(activity.getResources().getIdentifier(
					"paylogo_" + ((PayMethodItem) items.get(position)).payType,
					"drawable", activity.getPackageName()));
		}
		tv.setText(((PayMethodItem) this.items.get(position)).label);
		// The listener keeps the adapter and position and looks the item up again when clicked.
		itemView.setOnClickListener(new PayMethodClickListener(this, position));
		return itemView;
	}
}
