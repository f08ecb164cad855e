/*
 * Handles a pick in a choice dialog on a commodity detail page. A pick inside the item list runs
 * that action item through ActionHandler. The pick just after the last item starts the page's load
 * runnable on a new thread, but only when hasMore is false. Picks past that do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3016606.view.CommodityDetailPageView;

/**
 * 商品详细点击存在多个重定向项时处理
 */
public final class CommodityDetailChoiceListener implements
		DialogInterface.OnClickListener {

	private CommodityDetailPageView commodityView;
	private LoadResult choices;
	private Context context;
	private CharSequence[] sequences;

	public CommodityDetailChoiceListener(CommodityDetailPageView commodityView,
			LoadResult choices, Context context, CharSequence[] sequences) {
		this.commodityView = commodityView;
		this.choices = choices;
		this.context = context;
		this.sequences = sequences;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (which < choices.items.size()) {
			ActionHandler.handle(context, (ActionItem) choices.items.get(which), null);
		} else if (which == choices.items.size()) {
			if (!choices.hasMore) {
				new Thread(
						CommodityDetailPageView
								.getLoadRunnable(commodityView)).start();
			}
		}

	}
}
