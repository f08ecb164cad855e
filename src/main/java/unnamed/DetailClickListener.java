/*
 * On click, hands the link of the detail's third entry to the action handler, together with the
 * detail page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.WeShopDetailPageView;

public final class DetailClickListener implements View.OnClickListener
{
	private WeShopDetailPageView detailView;
	
	public DetailClickListener(WeShopDetailPageView view)
	{
		detailView = view;
	}
	
	public final void onClick(View v)
	{
		// Needs at least three entries, since get(2) reads the third.
		ActionHandler.handle(WeShopDetailPageView.getActivity(detailView), ((DetailEntry) WeShopDetailPageView.getDetail(detailView).entries.get(2)).link, null);
	}
}
