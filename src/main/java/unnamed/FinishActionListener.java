/*
 * On finish, sets result code 1 on the finish view's activity, which its caller receives when that
 * activity closes.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopFinishView;

public final class FinishActionListener implements OnFinishListener
{
	private WeShopFinishView view;
	
	public FinishActionListener(WeShopFinishView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onFinish()
	{
		WeShopFinishView.getActivity(view).setResult(1);
	}
}
