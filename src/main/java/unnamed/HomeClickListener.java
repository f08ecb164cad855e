/*
 * On click, returns to the main screen: CLEAR_TOP closes any screens above an existing main
 * instance, and SINGLE_TOP reuses that instance instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.main;
import cn.zhui.client3016606.view.WeShopFinishView;

public final class HomeClickListener implements View.OnClickListener
{
	private WeShopFinishView view;

	public HomeClickListener(WeShopFinishView view)
	{
		this.view = view;
	}

	public final void onClick(View v)
	{
		Intent intent = new Intent(WeShopFinishView.getActivity(view), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopFinishView.getActivity(view).startActivity(intent);
	}
}
