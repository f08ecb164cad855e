package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.component.RoundImageView;
import cn.zhui.client3016606.view.WeShopFriendDynamicView;

/**
 * Caches one list row's avatar, name, time, content and like views plus an image container, icon
 * and count text; the constructor assigns nothing, so every field is null until a caller sets it.
 */
public final class FriendDynamicHolderBasic
{	
	RoundImageView avatarImage;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	TextView likeText;
	LinearLayout imageContainer;
	ImageView iconImage;
	TextView countText;
	
	FriendDynamicHolderBasic(WeShopFriendDynamicView dynamicView)
	{
		
	}
}
