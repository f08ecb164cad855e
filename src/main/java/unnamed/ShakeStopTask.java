/*
 * Destroy callback that stops the shake view's shake detector.
 */
package unnamed;

import cn.zhui.client3016606.view.CShakeView;

public final class ShakeStopTask implements Destroyable {
	private CShakeView shakeView;

	public ShakeStopTask(CShakeView v) {
		shakeView = v;
	}

	@Override
	public final void destroy() {
		CShakeView.getShakeDetector(shakeView).stop();
	}
}
