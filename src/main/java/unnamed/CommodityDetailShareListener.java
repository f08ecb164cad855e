/*
 * Opens the share screen for a commodity detail page on click, passing the page's action item, the
 * share title and the first share image url.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.ShareActivity;
import cn.zhui.client3016606.view.CommodityDetailPageView;

final class CommodityDetailShareListener implements View.OnClickListener{
	
	private DetailPageUpdater holder;
	
	CommodityDetailShareListener(DetailPageUpdater holder){
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				CommodityDetailPageView.getActivity(holder.detailView),
				ShareActivity.class);
		intent.putExtra("ActionItem",
				CommodityDetailPageView.getActionItem(holder.detailView));
		intent.putExtra("Title", holder.data.shareInfo.title);
		// An empty image list sends an empty string rather than indexing past the end.
		intent.putExtra(
					"ImageURL",
					holder.data.shareInfo.images.length > 0 ? holder.data.shareInfo.images[0]
							: "");
		CommodityDetailPageView.getActivity(holder.detailView).startActivity(intent);
	}
}
