/*
 * Refresh callback that calls resume on the shared, statically held Baidu map view.
 */
package unnamed;

import cn.zhui.client3016606.view.CListMapView;

public final class MapResumeCallback implements RefreshCallback {

	public MapResumeCallback(CListMapView mapView) {
	}

	@Override
	public final void refresh() {
		CListMapView.getMapView().onResume();
	}
}
