/*
 * Refresh callback that starts the shake view's shake detector.
 */
package unnamed;

import cn.zhui.client3016606.view.CShakeView;

public final class ShakeStartTask implements RefreshCallback {
	private CShakeView shakeView;

	public ShakeStartTask(CShakeView v) {
		shakeView = v;
	}

	@Override
	public final void refresh() {
		CShakeView.getShakeDetector(shakeView).start();
	}
}
