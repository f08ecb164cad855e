/*
 * Handles activity results for the city selection view. Only request code 60234 is acted on:
 * result 10000 hands the intent back as this activity's result and finishes, 10001 finishes
 * without setting a result, and anything else is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3016606.view.WeShopSelectCityView;

public final class SelectCityResultListener implements ActivityResultListener {

	private WeShopSelectCityView selectCityView;

	public SelectCityResultListener (WeShopSelectCityView selectCityView) {
		this.selectCityView = selectCityView;
	}
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent){
		if(requestCode == 60234 && resultCode == 10000) {
			WeShopSelectCityView.getActivity(selectCityView).setResult(10000, intent);
			WeShopSelectCityView.getActivity(selectCityView).finish();
		} else if(requestCode == 60234 && resultCode == 10001) {
           WeShopSelectCityView.getActivity(selectCityView).finish();
		}
	
	}

}
