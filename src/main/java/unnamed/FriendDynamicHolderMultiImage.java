package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.component.RoundImageView;
import cn.zhui.client3016606.view.WeShopFriendDynamicView;

/**
 * Caches one list row's avatar, name, time, content and like views, an image container with five
 * photo views, and like, comment and view count texts; the constructor assigns nothing, so every
 * field is null until a caller sets it.
 */
public final class FriendDynamicHolderMultiImage 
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
	ImageView photoFourth;
	ImageView photoFifth;
	TextView likeCountText;
	TextView commentCountText;
	TextView viewCountText;
	
	FriendDynamicHolderMultiImage(WeShopFriendDynamicView dynamicView)
	{
		
	}
	
}
