package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.component.RoundImageView;
import cn.zhui.client3016606.view.WeShopFriendDynamicView;

/**
 * Caches one list row's avatar, name, time, content and like views plus a header layout and a
 * share layout with its icon and text; the constructor assigns nothing, so every field is null
 * until set.
 */
public final class FriendDynamicHolderShare 
{	
	RoundImageView avatarImage;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	TextView likeText;
	LinearLayout headerLayout;
	LinearLayout shareLayout;
	ImageView shareIcon;
	TextView shareText;

	FriendDynamicHolderShare(WeShopFriendDynamicView dynamicView)
	{

	}

}
