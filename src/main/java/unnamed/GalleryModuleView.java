package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.component.ModulePageLayout;
import cn.zhui.client3016606.component.MyGallery;

/**
 * Header view for one gallery; the ModulePageLayout keeps per-gallery touch and first-item flags
 * in parallel lists, indexed by galleryIndex.
 */
public final class GalleryModuleView extends LinearLayout
{
	private RelativeLayout hiddenPanel;
	final ModulePageLayout layout;
	public MyGallery gallery;
	boolean selected = true;
	int galleryIndex;
	public GalleryModuleView(ModulePageLayout modulePageLayout, Context context)
	{
		super(context);
		this.layout = modulePageLayout;
		View.inflate(context, R.layout.module_gallery, this);
		this.gallery = (MyGallery)this.findViewById(R.id.module_gallery_view);
		this.hiddenPanel = (RelativeLayout)this.findViewById(R.id.module_gallery_panel);
		// Hidden panel starts as GONE.
		this.hiddenPanel.setVisibility(View.GONE);
		this.gallery.setSpacing(-1);
		ModulePageLayout.getGalleryTouchStates(modulePageLayout).add(Boolean.valueOf(false));
		ModulePageLayout.getGalleryFirstItemStates(modulePageLayout).add(Boolean.valueOf(true));
		// Read after both adds, so galleryIndex is the slot this gallery just appended to each list.
		this.galleryIndex = ModulePageLayout.getGalleryTouchStates(modulePageLayout).size() - 1;
		this.gallery.setOnTouchListener(new GalleryTouchListener(this, modulePageLayout));
		this.gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this, modulePageLayout));
	}
}
