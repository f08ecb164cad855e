package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.component.LayoutImageView;
import cn.zhui.client3016606.component.RoundImageView;
import cn.zhui.client3016606.view.WeShopFriendDynamicView;

/**
 * Caches one list row's avatar, name, time, content and like views plus a header layout, a photos
 * layout, a thumbnail and a LayoutImageView grid; the constructor assigns nothing, so every field
 * is null until a caller sets it.
 */
public final class FriendDynamicHolderLayout
{	
	RoundImageView avatarImage;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	TextView likeText;
	LinearLayout headerLayout;
	LinearLayout photosLayout;
	ImageView thumbnail;
	LayoutImageView photoGrid;
	
	FriendDynamicHolderLayout(WeShopFriendDynamicView dynamicView)
	{
		
	}
}
