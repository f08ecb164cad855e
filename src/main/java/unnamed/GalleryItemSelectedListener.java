package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3016606.component.ModulePageLayout;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	private GalleryModuleView owner;
	GalleryItemSelectedListener(GalleryModuleView galleryModuleView, ModulePageLayout modulePageLayout)
	{
		this.owner = galleryModuleView;
	}

	@Override
	public final void onItemSelected(AdapterView adapterView, View view, int position, long id)
	{
		// Records, in this gallery's slot (galleryIndex), whether its first item is showing;
		// onNothingSelected leaves the last recorded state unchanged.
		if (position == 0)
		{
			ModulePageLayout.getGalleryFirstItemStates(this.owner.layout).set(this.owner.galleryIndex, true);
		} 
		else
		{
			ModulePageLayout.getGalleryFirstItemStates(this.owner.layout).set(this.owner.galleryIndex, false);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView adapterView)
	{
	}
}
