/*
 * Fills the commodity detail screen from parsed page data. It first copies the picture list, the
 * shop, buy, service and location actions, and the recommendations onto the detail view. It then
 * goes section by section: it sets texts, hides sections whose key string is empty, styles the buy
 * and service buttons, and attaches click listeners built with this updater. Those listeners read
 * detailView, data and activity back through its package fields. The title is updated at the end
 * of every run, even when data is null.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.CommodityDetailPageView;

public final class DetailPageUpdater implements Runnable {

	/**
	 * The screen being filled; the listeners created here also read it.
	 */
	final CommodityDetailPageView detailView;
	/**
	 * Parsed page data; when it is null, run only refreshes the title.
	 */
	final DetailPageData data;
	/**
	 * Context handed to the image loader and to the image URL builder.
	 */
	final Activity activity;

	public DetailPageUpdater(CommodityDetailPageView view, DetailPageData d,
			Activity a) {
		this.detailView = view;
		this.data = d;
		this.activity = a;
	}

	@Override
	public final void run() {
		// These copies dereference commodity, shop, service and location directly, so each must be
		// non-null whenever data is.
		if (this.data != null) {
			CommodityDetailPageView.setPictures(detailView, data.commodity.pictures);
			CommodityDetailPageView.setShopAction(detailView, data.shop.action);
			CommodityDetailPageView.setBuyAction(detailView, data.commodity.buyAction);
			CommodityDetailPageView.setServiceAction(detailView, data.service.action);
			CommodityDetailPageView.setLocationAction(detailView, data.location.action);
			CommodityDetailPageView.setRecommendList(detailView, data.recommends);
			if (this.data.commodity != null) {
				// Only the first picture is shown. An empty first entry means no main picture, and
				// the picture view's size and click handler are left untouched.
				if (!CommodityDetailPageView.getPictures(detailView)[0].equals("")) {
					// The picture is a square, 95% of the screen width, using integer math. For
					// example, 1080 * 95 / 100 = 1026 pixels, while 1079 gives 102505 / 100 = 1025
					// after truncation.
					int size = (CommodityDetailPageView.getActivity(detailView).getResources().getDisplayMetrics().widthPixels * 95) / 100;
					CommodityDetailPageView.getPictureView(detailView).getLayoutParams().width = size;
					CommodityDetailPageView.getPictureView(detailView).getLayoutParams().height = size;
					// The same square size goes both into the image URL request and to the loader.
					CommodityDetailPageView.getActivity(detailView).imageLoader.load(activity,
							ServerApi.getImageUrl(activity, CommodityDetailPageView.getPictures(detailView)[0],
									size, size), CommodityDetailPageView.getPictureView(detailView),
									CommodityDetailPageView.getActivity(detailView).defaultImage, size, size, null, 0);
					// Tapping the picture opens the album with the full picture list copied above.
					CommodityDetailPageView.getPictureView(detailView).setOnClickListener(
							new DetailPageAlbumClickListener(this));
				}
				// For summary, name and price, an empty string keeps whatever text the view
				// already had. Note, extra and remark instead hide their views when empty.
				if (!this.data.commodity.summary.equals("")) {
					CommodityDetailPageView.getSummaryText(detailView).setText(data.commodity.summary);
				}
				if (!this.data.commodity.name.equals("")) {
					CommodityDetailPageView.getNameText(detailView).setText(data.commodity.name);
				}
				if (!this.data.commodity.price.equals("")) {
					CommodityDetailPageView.getPriceText(detailView).setText(data.commodity.price);
				}
				// A non-empty original price is shown struck through; an empty one removes the
				// view from the layout.
				if (!this.data.commodity.originalPrice.equals("")) {
					CommodityDetailPageView.getOriginalPriceText(detailView).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getOriginalPriceText(detailView).setText(data.commodity.originalPrice);
					// Strike-through joins the paint's other flags, such as anti-aliasing.
					Paint paint = CommodityDetailPageView.getOriginalPriceText(detailView).getPaint();
					paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					CommodityDetailPageView.getOriginalPriceText(detailView).setVisibility(View.GONE);
				}
				// Note, extra and remark each show with their text when non-empty and are set to
				// GONE otherwise.
				if (!this.data.commodity.note.equals("")) {
					CommodityDetailPageView.getNoteText(detailView).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getNoteText(detailView).setText(data.commodity.note);
				} else {
					CommodityDetailPageView.getNoteText(detailView).setVisibility(View.GONE);
				}
				if (this.data.commodity.extra.equals("")) {
					CommodityDetailPageView.getExtraText(detailView).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getExtraText(detailView).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getExtraText(detailView).setText(data.commodity.extra);
				}
				if (this.data.commodity.remark.equals("")) {
					CommodityDetailPageView.getRemarkText(detailView).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getRemarkText(detailView).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getRemarkText(detailView).setText(data.commodity.remark);
				}
				// The buy button is hidden when the button data or the buy action copied above is
				// null. Otherwise its visible flag decides. A visible, enabled button gets a
				// background by style and a click listener. A visible, disabled button gets the
				// style 0 background and no new listener, but stays clickable.
				if (this.data.commodity.buyButton == null
						|| CommodityDetailPageView.getBuyAction(detailView) == null)
					CommodityDetailPageView.getBuyButton(detailView).setVisibility(View.GONE);
				else {
					if (this.data.commodity.buyButton.visible == true) {
						CommodityDetailPageView.getBuyButton(detailView).setVisibility(View.VISIBLE);
						CommodityDetailPageView.getBuyButton(detailView).setClickable(true);
						CommodityDetailPageView.getBuyButtonText(detailView).setText(
								this.data.commodity.buyButton.text);
						if (this.data.commodity.buyButton.disabled == false) {
							// A style outside 0 to 2 keeps the current background, yet still gets
							// the click listener after the switch.
							switch (this.data.commodity.buyButton.style) {
							case 0:
								CommodityDetailPageView.getBuyButton(detailView).setBackgroundResource(
										R.drawable.ic_main_b_to_c);
								break;
							case 1:
								CommodityDetailPageView.getBuyButton(detailView).setBackgroundResource(
										R.drawable.ic_main_b_to_b);
								break;
							case 2:
								CommodityDetailPageView.getBuyButton(detailView).setBackgroundResource(
										R.drawable.ic_main_c_to_c);
								break;
							}
							CommodityDetailPageView.getBuyButton(detailView).setOnClickListener(
									new CommodityDetailBuyClickListener(this));
						} else
							CommodityDetailPageView.getBuyButton(detailView).setBackgroundResource(
									R.drawable.ic_main_b_to_c);
					} else
						CommodityDetailPageView.getBuyButton(detailView).setVisibility(View.GONE);
				}
				// The shop section shows only when the shop name is non-empty. Inside it, info and
				// detail are set only when non-empty; otherwise they keep their old text.
				if (this.data.shop.name.equals(""))
					CommodityDetailPageView.getShopLayout(detailView).setVisibility(View.GONE);
				else {
					CommodityDetailPageView.getShopLayout(detailView).setVisibility(View.VISIBLE);
					if (!this.data.shop.name.equals(""))
						CommodityDetailPageView.getShopNameText(detailView).setText(
								this.data.shop.name);
					if (!this.data.shop.info.equals(""))
						CommodityDetailPageView.getShopInfoText(detailView).setText(
								this.data.shop.info);
					if (!this.data.shop.detail.equals(""))
						CommodityDetailPageView.getShopDetailText(detailView).setText(
								this.data.shop.detail);
					// Without a shop action, no listener is attached here.
					if (CommodityDetailPageView.getShopAction(detailView) != null)
						CommodityDetailPageView.getShopLayout(detailView).setOnClickListener(
								new CommodityDetailShopClickListener(this));
				}
				// The service button follows the same rules as the buy button. It is hidden
				// without button data or a service action. Styles 0 to 2 pick the background, and
				// a disabled button gets the style 0 background and no listener.
				if (this.data.service.button == null
						|| CommodityDetailPageView.getServiceAction(detailView) == null)
					CommodityDetailPageView.getServiceButton(detailView).setVisibility(View.GONE);
				else {
					if (this.data.service.button.visible == true) {
						CommodityDetailPageView.getServiceButton(detailView).setVisibility(View.VISIBLE);
						CommodityDetailPageView.getServiceButton(detailView).setClickable(true);
						CommodityDetailPageView.getServiceButtonText(detailView).setText(
								this.data.service.button.text);
						if (this.data.service.button.disabled == false) {
							switch (this.data.service.button.style) {
							case 0:
								CommodityDetailPageView.getServiceButton(detailView).setBackgroundResource(
										R.drawable.ic_main_b_to_c);
								break;
							case 1:
								CommodityDetailPageView.getServiceButton(detailView).setBackgroundResource(
										R.drawable.ic_main_b_to_b);
								break;
							case 2:
								CommodityDetailPageView.getServiceButton(detailView).setBackgroundResource(
										R.drawable.ic_main_c_to_c);
								break;
							}
							CommodityDetailPageView.getServiceButton(detailView).setOnClickListener(
									new CommodityDetailServiceClickListener(this));
						} else
							CommodityDetailPageView.getServiceButton(detailView).setBackgroundResource(
									R.drawable.ic_main_b_to_c);
					} else
						CommodityDetailPageView.getServiceButton(detailView).setVisibility(
								View.GONE);
				}
				// An empty location name hides the whole location block, image and icon included.
				if (this.data.location.name.equals(""))
					CommodityDetailPageView.getLocationLayout(detailView).setVisibility(View.GONE);
				else {
					CommodityDetailPageView.getLocationLayout(detailView).setVisibility(View.VISIBLE);
					if (!this.data.location.imageUrl.equals("")) {
						// The request size is the location image's width in pixels as the layout sets
						// it, which holds before the first layout too.
						int width = CommodityDetailPageView.getLocationImage(detailView).getLayoutParams().width;
						CommodityDetailPageView.getActivity(detailView).imageLoader.load(activity,
								ServerApi.getImageUrl(activity, this.data.location.imageUrl,
										width, width), CommodityDetailPageView.getLocationImage(detailView),
										CommodityDetailPageView.getActivity(detailView).defaultImage, width, width, null, 0);
					}
					if (!this.data.location.name.equals(""))
						CommodityDetailPageView.getLocationText(detailView).setText(
								this.data.location.name);
					if (!this.data.location.icon.equals("")) {
						// use a bundled drawable if one matches, otherwise load the icon
						int drawableId = DisplayUtils.getDrawableId(
								CommodityDetailPageView.getActivity(detailView), this.data.location.icon);
						// A drawable id of 0 is taken as no match. The icon string is then loaded
						// directly as a png, without going through getImageUrl.
						if (drawableId == 0) {
							// The icon's measured width and height are passed; both are 0 if the
							// view has not been laid out yet.
							CommodityDetailPageView.getActivity(detailView).imageLoader.load(activity,
									this.data.location.icon, CommodityDetailPageView.getLocationIcon(detailView),
									CommodityDetailPageView.getActivity(detailView).defaultImage,
									CommodityDetailPageView.getLocationIcon(detailView).getWidth(),
									CommodityDetailPageView.getLocationIcon(detailView).getHeight(), "png", 1);
						} else {
							CommodityDetailPageView.getLocationIcon(detailView).setImageResource(drawableId);
						}
					}
					// The click listener goes on a separate click view, not on the location layout
					// itself.
					if (CommodityDetailPageView.getLocationAction(detailView) != null) {
						CommodityDetailPageView.getLocationClickView(detailView).setOnClickListener(
								new CommodityDetailLocationClickListener(this));
					}
				}
				// Recommendations show only when the list is non-empty and its first entry has a
				// non-empty title. The adapter is given the detail view and activity, not the list
				// itself.
				if (this.data.recommends != null
						&& this.data.recommends.size() != 0
						&& !((DetailPageRecommendItem) this.data.recommends.get(0)).title
								.equals("")) {
					CommodityDetailPageView.getRecommendLayout(detailView).setVisibility(View.VISIBLE);
					CommodityDetailAdapter adapter = new CommodityDetailAdapter(
							detailView, CommodityDetailPageView.getActivity(detailView));
					CommodityDetailPageView.getRecommendListView(detailView).setAdapter(adapter);
				} else
					CommodityDetailPageView.getRecommendLayout(detailView).setVisibility(View.GONE);
				// The share button gets its icon and listener on every run that has commodity
				// data.
				CommodityDetailPageView.getShareButton(detailView).setImageResource(R.drawable.ic_statusbar_share);
				CommodityDetailPageView.getShareButton(detailView).setOnClickListener(
						new CommodityDetailShareListener(this));
			}
		}
		CommodityDetailPageView.getActivity(detailView).updateTitle(
				CommodityDetailPageView.getTitle(detailView), null);
	}
}
