/*
 * Tap handler for the third shake result layout. It runs the first action of the view's current
 * item, read at click time, so the current item must have at least one action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.CShakeView;

final class ShakeUpdaterThirdItemClickListener implements View.OnClickListener {
	private ShakeViewUpdater updater;

	ShakeUpdaterThirdItemClickListener(ShakeViewUpdater updater) {
		this.updater = updater;
	}

	@Override
	public final void onClick(View v) {
		ActionHandler.handle(CShakeView.getActivity(updater.shakeView),
				(ActionItem) CShakeView.getCurrentItem(updater.shakeView).actions.get(0),
				null);
	}

}
