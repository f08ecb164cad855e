/*
 * Touch listener for one gallery that tracks touches in the page layout's touch-state list. Its
 * owner's galleryIndex slot is set true on ACTION_DOWN or ACTION_MOVE and false on ACTION_UP.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3016606.component.ModulePageLayout;

final class GalleryTouchListener implements View.OnTouchListener
{
	private GalleryModuleView owner;
	GalleryTouchListener(GalleryModuleView galleryModuleView, ModulePageLayout modulePageLayout)
	{
		this.owner = galleryModuleView;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE)
		{
			ModulePageLayout.getGalleryTouchStates(this.owner.layout).set(this.owner.galleryIndex, true);
		} 
		else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
		{
			ModulePageLayout.getGalleryTouchStates(this.owner.layout).set(this.owner.galleryIndex, false);
		}
		// False lets the gallery still handle the event after the state is recorded.
		return false;
	}
}
