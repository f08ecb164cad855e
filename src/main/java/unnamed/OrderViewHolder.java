/*
 * Caches an order row's views, found once at inflation and kept as the row's tag; the
 * constructor's order view is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3016606.view.WeShopMyOrderView;

public final class OrderViewHolder {
	TextView amountView;
	TextView countView;
	TextView dateView;
	TextView firstActionView;
	ImageView iconView;
	TextView nameView;
	TextView secondActionView;
	TextView statusView;

	OrderViewHolder(WeShopMyOrderView view) {}
}
