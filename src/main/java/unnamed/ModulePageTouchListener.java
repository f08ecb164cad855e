/*
 * Screen-touch callback that reports user activity to the activity. It disables touch on the
 * content layout while the page layout reports a gallery touch and re-enables it otherwise.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.component.ModulePageLayout;

public final class ModulePageTouchListener implements TouchCallback
{
	private ModulePageLayout layout;
	private BaseActivity activity;
	public ModulePageTouchListener(final ModulePageLayout layout, final BaseActivity activity)
	{
		this.layout = layout;
		this.activity = activity;
	}
	
	@Override
	public final void onScreenTouch(final MotionEvent motionEvent)
	{
		this.activity.onUserTouch();
		if (ModulePageLayout.isGalleryTouching(this.layout))
		{
			this.activity.contentLayout.setTouchable(false);
		} 
		else
		{
			this.activity.contentLayout.setTouchable(true);
		}
	}
}
