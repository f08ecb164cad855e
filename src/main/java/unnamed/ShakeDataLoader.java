/*
 * Runs a shake request and stores the result on the shake view. On success, it makes the first
 * returned item current and posts the view's update runnable through its handler. A failed result,
 * or any exception, calls onShakeFailed instead.
 */
package unnamed;

import cn.zhui.client3016606.view.CShakeView;

public final class ShakeDataLoader implements Runnable {
	private CShakeView shakeView;

	public ShakeDataLoader(CShakeView v) {
		shakeView = v;
	}

	@Override
	public final void run() {
		try {
			// The loading flag is set before the request, and nothing in this class clears it.
			CShakeView.setLoading(shakeView, true);
			CShakeView.setShakeResult(shakeView, ServerApi.loadShakeData(
					CShakeView.getActivity(shakeView), CShakeView.getShakeRequest(shakeView), "", 0,
					CShakeView.getImageSize(shakeView), false));
			if (CShakeView.getShakeResult(shakeView).result.success) {
				// Success is assumed to bring at least one item; an empty list throws here, and
				// the catch then calls onShakeFailed.
				CShakeView.setCurrentItem(shakeView,
						(MapItem) CShakeView.getShakeResult(shakeView).items.get(0));
				CShakeView.getHandler(shakeView).post(CShakeView.getUpdateRunnable(shakeView));
			} else {
				shakeView.onShakeFailed();
			}
		} catch (Exception e) {
			e.printStackTrace();
			shakeView.onShakeFailed();
		}
	}

}
