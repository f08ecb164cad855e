/*
 * Opens the album screen when the detail page's main picture is tapped. The intent carries the
 * page's picture list under "piclist" and an "isExtends" flag set to true. The detail view's
 * activity both builds the intent and starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.AlbumActivity;
import cn.zhui.client3016606.view.CommodityDetailPageView;

final class DetailPageAlbumClickListener implements View.OnClickListener {
	private DetailPageUpdater updater;

	DetailPageAlbumClickListener(DetailPageUpdater updater) {
		this.updater = updater;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(CommodityDetailPageView.getActivity(updater.detailView),
				AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist", CommodityDetailPageView.getPictures(updater.detailView));
		CommodityDetailPageView.getActivity(updater.detailView).startActivity(intent);
	}
}
