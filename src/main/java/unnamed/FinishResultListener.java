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
	public final void onStep(int i)
	{
		// Only step 4 sets result code 1; other steps are ignored.
		if (i == 4)
		{
			WeShopFinishView.getActivity(view).setResult(1);
		}
	}
}
