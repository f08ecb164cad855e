package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.component.RoundImageView;
import cn.zhui.client3016606.view.WeShopFriendDynamicView;

/**
 * Caches one list row's avatar, name, time, content and like views, an image container with three
 * photo views, and a video container; the constructor assigns nothing, so every field is null
 * until set.
 */
public final class FriendDynamicHolderVideo 
{	
	RoundImageView avatarImage;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	TextView likeText;
	LinearLayout imageContainer;
	ImageView photoFirst;
	ImageView photoSecond;
	ImageView photoThird;
	LinearLayout videoContainer;
	
	FriendDynamicHolderVideo(WeShopFriendDynamicView dynamicView)
	{
		
	}
}
