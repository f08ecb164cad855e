/*
 * Sets result code 1 on the finish view's activity only when step 4 is reported; other steps are
 * ignored.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopFinishView;

public final class FinishResultListener implements OnStepListener
{
	private WeShopFinishView view;
	
	public FinishResultListener(WeShopFinishView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onStep(int step)
	{
		if (step == 4)
		{
			WeShopFinishView.getActivity(view).setResult(1);
		}
	}
}
