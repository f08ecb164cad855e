/*
 * Inflates module_frame_image into this linear layout and exposes the FrameImageView found by
 * module_frame_view as the public frame field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3016606.component.FrameImageView;
import cn.zhui.client3016606.component.ModulePageLayout;

public final class FrameImageModuleView extends LinearLayout
{
	public FrameImageView frame;
	public FrameImageModuleView(ModulePageLayout modulePageLayout, Context context)
	{
		super(context);
		View.inflate(context, R.layout.module_frame_image, this);
		this.frame = (FrameImageView)this.findViewById(R.id.module_frame_view);
	}
}
