/*
 * Closes the map activity when the attached view is clicked, by finishing the activity given at
 * construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CListGMapView;

public final class CloseClickListener implements View.OnClickListener {

	private CListGMapView activity;

	public CloseClickListener(CListGMapView activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
