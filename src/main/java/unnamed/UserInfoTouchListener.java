/*
 * Touch handler for the pull-down gesture on the user-info view. While the drag offset is
 * negative, each move shifts the content view's top margin by half the offset and reveals the
 * detail panel past -100. On release, a drag past -100 closes the view and otherwise the detail
 * panel is hidden; release or an outside touch then starts a MarginAnimationTask that moves the
 * content back by the remaining distance in steps of -10.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3016606.view.WeShopUserInfoView;

 public final class UserInfoTouchListener implements View.OnTouchListener {

	private WeShopUserInfoView userInfoView;
	public UserInfoTouchListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
		
	}
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (WeShopUserInfoView.getDragState(userInfoView).offset < -100) {
				WeShopUserInfoView.close(userInfoView);
			} else {
				WeShopUserInfoView.getDetailPanel(userInfoView).setVisibility(View.GONE);
				
			}
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) WeShopUserInfoView.getContentView(userInfoView).getLayoutParams();
				
		if(WeShopUserInfoView.getDragState(userInfoView).offset < 0 && event.getAction() == MotionEvent.ACTION_MOVE) {
			if (WeShopUserInfoView.getDragState(userInfoView).offset < -100) {
				WeShopUserInfoView.getDetailPanel(userInfoView).setVisibility(View.VISIBLE);
			}
			// The margin is -(150 dp + offset / 2): if 150 dp comes to 300 px and the offset is
			// -60, the top margin becomes -(300 - 30) = -270.
			params.setMargins(0, -(DisplayUtils.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 150.0F) + WeShopUserInfoView.getDragState(userInfoView).offset/2), 0, 0);
			WeShopUserInfoView.getContentView(userInfoView).setLayoutParams(params);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			// distance is how far the margin sits from -150 dp: with the -270 margin above it is
			// 300 - 270 = 30, animated as three frames of -10.
			int distance = DisplayUtils.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 150.0F) - Math.abs(((LinearLayout.LayoutParams)WeShopUserInfoView.getContentView(userInfoView).getLayoutParams()).topMargin);
			new MarginAnimationTask(userInfoView).execute(new Integer[]{distance, -10});
		} 
		// Returning false leaves the event unconsumed, so the touched view still handles it as
		// well.
		return false;
	}

}
