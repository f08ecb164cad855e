/*
 * Fills the shake result area from the view's current item, with the shake type choosing one of
 * four layouts. Type 11 binds an item's image, title and detail. Type 12 binds a message's avatar,
 * sender, text and optional picture. Type 18 binds a user's avatar, name, gender icon, info and
 * detail. Type 19 binds only a message picture. Each bound layout gets a click listener that runs
 * the item's first action. Whenever a current item exists, the result layout is shown and loading
 * is cleared.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CShakeView;

public final class ShakeViewUpdater implements Runnable {
	/**
	 * Read by the four click listeners to reach the activity and the current item.
	 */
	final CShakeView shakeView;

	public ShakeViewUpdater(CShakeView view) {
		this.shakeView = view;
	}

	public final void run() {
		// Without a current item nothing happens, so the result layout stays hidden or unchanged
		// and the loading flag keeps its value.
		if (CShakeView.getCurrentItem(shakeView) != null) {
			// Only types 11, 12, 18 and 19 are bound. Any other type still shows the result
			// layout, with whatever its sub-layouts held before.
			switch (CShakeView.getShakeType(shakeView)) {
			case 11:
				CShakeView.getActivity(shakeView).imageLoader.load(CShakeView.getActivity(shakeView),
						ServerApi.getImageUrl(CShakeView.getActivity(shakeView),
								CShakeView.getCurrentItem(shakeView).content.item.imageUrl,
								CShakeView.getImageSize(shakeView), CShakeView.getImageSize(shakeView)),
						CShakeView.getFirstImage(shakeView),
						CShakeView.getActivity(shakeView).defaultImage, CShakeView.getImageSize(shakeView),
						CShakeView.getImageSize(shakeView), null, 0);
				CShakeView.getFirstTitle(shakeView).setText(
						CShakeView.getCurrentItem(shakeView).content.item.title);
				// The detail text follows a prefix string from resources, with no separator
				// between them.
				CShakeView.getFirstDescription(shakeView).setText(
						CShakeView.getActivity(shakeView).getString(
								R.string.shake_view_second_item)
								+ CShakeView.getCurrentItem(shakeView).content.item.detail);
				CShakeView.getFirstLayout(shakeView).setOnClickListener(
						new ShakeUpdaterFirstItemClickListener(this));
				break;
			case 12:
				// A fixed 32 dp, converted to pixels, sizes the avatar in both the URL and the
				// loader call. The other images here use the view's image size.
				int width = DisplayUtils.dipToPx(CShakeView.getActivity(shakeView), 32.0F);
				CShakeView.getActivity(shakeView).imageLoader.load(CShakeView.getActivity(shakeView),
						ServerApi.getImageUrl(CShakeView.getActivity(shakeView),
								CShakeView.getCurrentItem(shakeView).content.message.avatarUrl, width, width),
						CShakeView.getSecondIcon(shakeView), CShakeView.getActivity(shakeView).defaultImage,
						width, width, null, 0);
				// A colon is appended directly after the sender's name.
				CShakeView.getSecondName(shakeView).setText(
						CShakeView.getCurrentItem(shakeView).content.message.sender + ":");
				CShakeView.getSecondContent(shakeView).setText(
						CShakeView.getCurrentItem(shakeView).content.message.content);
				// The picture shows only when the message has a non-empty image URL; otherwise it
				// is removed from the layout.
				if (!CShakeView.getCurrentItem(shakeView).content.message.imageUrl.equals("")) {
					CShakeView.getSecondImage(shakeView).setVisibility(View.VISIBLE);
					CShakeView.getActivity(shakeView).imageLoader
							.load(CShakeView.getActivity(shakeView),
									ServerApi.getImageUrl(CShakeView.getActivity(shakeView),
											CShakeView.getCurrentItem(shakeView).content.message.imageUrl,
											CShakeView.getImageSize(shakeView),
											CShakeView.getImageSize(shakeView)),
									CShakeView.getSecondImage(shakeView),
									CShakeView.getActivity(shakeView).defaultImage,
									CShakeView.getImageSize(shakeView),
									CShakeView.getImageSize(shakeView), null, 0);
				} else {
					CShakeView.getSecondImage(shakeView).setVisibility(View.GONE);
				}
				CShakeView.getSecondLayout(shakeView).setOnClickListener(
						new ShakeUpdaterSecondItemClickListener(this));
				break;
			case 18:
				CShakeView.getActivity(shakeView).imageLoader.load(CShakeView.getActivity(shakeView),
						ServerApi.getImageUrl(CShakeView.getActivity(shakeView),
								CShakeView.getCurrentItem(shakeView).content.user.avatarUrl,
								CShakeView.getImageSize(shakeView), CShakeView.getImageSize(shakeView)),
						CShakeView.getThirdImage(shakeView),
						CShakeView.getActivity(shakeView).defaultImage, CShakeView.getImageSize(shakeView),
						CShakeView.getImageSize(shakeView), null, 0);
				CShakeView.getThirdName(shakeView).setText(
						CShakeView.getCurrentItem(shakeView).content.user.name);
				// The gender icon is the girl drawable when female is true and the boy drawable
				// otherwise.
				if (CShakeView.getCurrentItem(shakeView).content.user.female)
					CShakeView.getThirdGender(shakeView).setImageResource(
							R.drawable.ic_default_girl);
				else
					CShakeView.getThirdGender(shakeView).setImageResource(
							R.drawable.ic_default_boy);
				CShakeView.getThirdInfo(shakeView).setText(
						CShakeView.getCurrentItem(shakeView).content.user.info);
				CShakeView.getThirdDetail(shakeView).setText(
						CShakeView.getCurrentItem(shakeView).content.user.detail);
				CShakeView.getThirdLayout(shakeView).setOnClickListener(
						new ShakeUpdaterThirdItemClickListener(this));
				break;
			case 19:
				// This type reads its image from content.message, like type 12, and not from
				// content.item.
				CShakeView.getActivity(shakeView).imageLoader.load(CShakeView.getActivity(shakeView),
						ServerApi.getImageUrl(CShakeView.getActivity(shakeView),
								CShakeView.getCurrentItem(shakeView).content.message.imageUrl,
								CShakeView.getImageSize(shakeView), CShakeView.getImageSize(shakeView)),
						CShakeView.getFourthImage(shakeView),
						CShakeView.getActivity(shakeView).defaultImage, CShakeView.getImageSize(shakeView),
						CShakeView.getImageSize(shakeView), null, 0);
				CShakeView.getFourthLayout(shakeView).setOnClickListener(
						new ShakeUpdaterFourthItemClickListener(this));
				break;
			}
			// The results are shown and loading is cleared after the switch, whether or not a case
			// matched.
			CShakeView.getResultLayout(shakeView).setVisibility(View.VISIBLE);
			CShakeView.setLoading(shakeView, false);
		}
	}

}
