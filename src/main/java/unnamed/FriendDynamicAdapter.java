/*
 * Binds feed items to list rows. getItemViewType turns each item's type into one of five row
 * kinds. For a new row, getView inflates one shared layout, shows only the sections that kind
 * uses, and tags the row with a matching holder from makeHolder. Each bind fills the common header
 * through head and then the kind's own parts. The list view hands back only rows of the same kind,
 * which keeps the tag, the shown sections and the kind in step. All pictures load through image at
 * one small square size.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.component.LayoutImageView;
import cn.zhui.client3016606.component.RoundImageView;
import cn.zhui.client3016606.view.WeShopFriendDynamicView;

/**
 * Rows of the friends' feed, one holder kind a type: 1 text (Basic), 2 photos (MultiImage),
 * 3 video (Video), 4 shared link (Share), 5 photo layout (Layout).
 */
public final class FriendDynamicAdapter extends BaseAdapter {
    /**
     * Passed to each holder this adapter creates.
     */
    private final WeShopFriendDynamicView view;
    private final BaseActivity activity;
    /**
     * The owner can replace or extend this list; notifyDataSetChanged must follow for rows to
     * update.
     */
    public ArrayList items;

    public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList items) {
        this.view = view;
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Must cover every value getItemViewType returns, 0 to 4, because the list view's recycler
     * keeps rows by kind.
     */
    public int getViewTypeCount() {
        return 5;
    }

    public int getItemViewType(int position) {
        // Item types 2 to 5 map to kinds 1 to 4, and type 1 and any unknown type fall to kind 0,
        // the text row. For example, type 4, a shared link, gives kind 3.
        switch (((DynamicItem) this.items.get(position)).type) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            default:
                return 0;
        }
    }

    public View getView(int position, View row, ViewGroup parent) {
        DynamicItem item = (DynamicItem) this.items.get(position);
        int kind = getItemViewType(position);
        // Section visibility is set only when a row is inflated, since a recycled row always comes
        // back for the same kind.
        if (row == null) {
            row = View.inflate(this.activity, R.layout.h_dynamic_row, null);
            // Photos show for kinds 1 and 2; kind 2 also shows its video section.
            row.findViewById(R.id.h_dr_images).setVisibility(kind == 1 || kind == 2 ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.h_dr_grid).setVisibility(kind == 4 ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.h_dr_video).setVisibility(kind == 2 ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.h_dr_share).setVisibility(kind == 3 ? View.VISIBLE : View.GONE);
            row.setTag(makeHolder(row, kind));
        }
        Object holder = row.getTag();
        // The holder's class, not the kind, picks the branch; makeHolder ties each kind to one
        // class.
        if (holder instanceof FriendDynamicHolderBasic) {
            FriendDynamicHolderBasic h = (FriendDynamicHolderBasic) holder;
            head(item, h.avatarImage, h.nameText, h.timeText, h.contentText, h.likeText);
            // The text row's count shows comments, while the like text set by head shows likes.
            h.countText.setText(String.valueOf(item.comments));
        } else if (holder instanceof FriendDynamicHolderMultiImage) {
            FriendDynamicHolderMultiImage h = (FriendDynamicHolderMultiImage) holder;
            head(item, h.avatarImage, h.nameText, h.timeText, h.contentText, h.likeText);
            // Five photo slots; images beyond the fifth are not shown.
            ImageView[] photos = {h.photoFirst, h.photoSecond, h.photoThird, h.photoFourth, h.photoFifth};
            photos(item, photos);
            h.likeCountText.setText(String.valueOf(item.likes));
            h.commentCountText.setText(String.valueOf(item.comments));
            h.viewCountText.setText(String.valueOf(item.views));
        } else if (holder instanceof FriendDynamicHolderVideo) {
            FriendDynamicHolderVideo h = (FriendDynamicHolderVideo) holder;
            head(item, h.avatarImage, h.nameText, h.timeText, h.contentText, h.likeText);
            // Video rows fill only three slots.
            photos(item, new ImageView[] {h.photoFirst, h.photoSecond, h.photoThird});
        } else if (holder instanceof FriendDynamicHolderLayout) {
            FriendDynamicHolderLayout h = (FriendDynamicHolderLayout) holder;
            head(item, h.avatarImage, h.nameText, h.timeText, h.contentText, h.likeText);
            // The grid gets the item's sources and 240 dp converted to pixels.
            h.photoGrid.setSources(this.activity, item.sources, DisplayUtils.dipToPx(this.activity, 240.0F), 0);
        } else {
            // Only kind 3 reaches this branch, so the holder is the share kind.
            FriendDynamicHolderShare h = (FriendDynamicHolderShare) holder;
            head(item, h.avatarImage, h.nameText, h.timeText, h.contentText, h.likeText);
            // Title and content joined by one space.
            h.shareText.setText(item.attachment.title + " " + item.attachment.content);
            image(item.attachment.imageUrl, h.shareIcon);
        }
        return row;
    }

    /**
     * Looks up each view once per inflated row. Every holder gets the five shared header views by
     * the same ids, plus its own kind's views.
     */
    private Object makeHolder(View row, int kind) {
        if (kind == 1) {
            FriendDynamicHolderMultiImage h = new FriendDynamicHolderMultiImage(this.view);
            h.avatarImage = (RoundImageView) row.findViewById(R.id.h_dr_avatar);
            h.nameText = (TextView) row.findViewById(R.id.h_dr_name);
            h.timeText = (TextView) row.findViewById(R.id.h_dr_time);
            h.contentText = (TextView) row.findViewById(R.id.h_dr_content);
            h.likeText = (TextView) row.findViewById(R.id.h_dr_like);
            h.photoFirst = (ImageView) row.findViewById(R.id.h_dr_photo1);
            h.photoSecond = (ImageView) row.findViewById(R.id.h_dr_photo2);
            h.photoThird = (ImageView) row.findViewById(R.id.h_dr_photo3);
            h.photoFourth = (ImageView) row.findViewById(R.id.h_dr_photo4);
            h.photoFifth = (ImageView) row.findViewById(R.id.h_dr_photo5);
            h.likeCountText = (TextView) row.findViewById(R.id.h_dr_count);
            h.commentCountText = (TextView) row.findViewById(R.id.h_dr_comments);
            h.viewCountText = (TextView) row.findViewById(R.id.h_dr_views);
            return h;
        }
        if (kind == 2) {
            FriendDynamicHolderVideo h = new FriendDynamicHolderVideo(this.view);
            h.avatarImage = (RoundImageView) row.findViewById(R.id.h_dr_avatar);
            h.nameText = (TextView) row.findViewById(R.id.h_dr_name);
            h.timeText = (TextView) row.findViewById(R.id.h_dr_time);
            h.contentText = (TextView) row.findViewById(R.id.h_dr_content);
            h.likeText = (TextView) row.findViewById(R.id.h_dr_like);
            h.photoFirst = (ImageView) row.findViewById(R.id.h_dr_photo1);
            h.photoSecond = (ImageView) row.findViewById(R.id.h_dr_photo2);
            h.photoThird = (ImageView) row.findViewById(R.id.h_dr_photo3);
            return h;
        }
        if (kind == 3) {
            FriendDynamicHolderShare h = new FriendDynamicHolderShare(this.view);
            h.avatarImage = (RoundImageView) row.findViewById(R.id.h_dr_avatar);
            h.nameText = (TextView) row.findViewById(R.id.h_dr_name);
            h.timeText = (TextView) row.findViewById(R.id.h_dr_time);
            h.contentText = (TextView) row.findViewById(R.id.h_dr_content);
            h.likeText = (TextView) row.findViewById(R.id.h_dr_like);
            h.shareIcon = (ImageView) row.findViewById(R.id.h_dr_share_icon);
            h.shareText = (TextView) row.findViewById(R.id.h_dr_share_text);
            return h;
        }
        if (kind == 4) {
            FriendDynamicHolderLayout h = new FriendDynamicHolderLayout(this.view);
            h.avatarImage = (RoundImageView) row.findViewById(R.id.h_dr_avatar);
            h.nameText = (TextView) row.findViewById(R.id.h_dr_name);
            h.timeText = (TextView) row.findViewById(R.id.h_dr_time);
            h.contentText = (TextView) row.findViewById(R.id.h_dr_content);
            h.likeText = (TextView) row.findViewById(R.id.h_dr_like);
            h.photoGrid = (LayoutImageView) row.findViewById(R.id.h_dr_grid);
            return h;
        }
        // Kind 0, and any value not matched above, gets the text holder.
        FriendDynamicHolderBasic h = new FriendDynamicHolderBasic(this.view);
        h.avatarImage = (RoundImageView) row.findViewById(R.id.h_dr_avatar);
        h.nameText = (TextView) row.findViewById(R.id.h_dr_name);
        h.timeText = (TextView) row.findViewById(R.id.h_dr_time);
        h.contentText = (TextView) row.findViewById(R.id.h_dr_content);
        h.likeText = (TextView) row.findViewById(R.id.h_dr_like);
        h.countText = (TextView) row.findViewById(R.id.h_dr_count);
        return h;
    }

    /**
     * Fills the header that all kinds share and loads the avatar.
     */
    private void head(DynamicItem item, RoundImageView avatar, TextView name, TextView time, TextView content, TextView like) {
        name.setText(item.userName);
        time.setText(item.time);
        content.setText(item.text);
        like.setText(String.valueOf(item.likes));
        image(item.avatarUrl, avatar);
    }

    /**
     * Slot i shows only when the item has at least i+1 images. For example, three images in five
     * slots load slots 0 to 2 and hide slots 3 and 4, so a recycled row never keeps an older
     * item's extra photos visible.
     */
    private void photos(DynamicItem item, ImageView[] photos) {
        for (int i = 0; i < photos.length; i++) {
            photos[i].setVisibility(i < item.images.size() ? View.VISIBLE : View.GONE);
            if (i < item.images.size()) {
                image((String) item.images.get(i), photos[i]);
            }
        }
    }

    /**
     * Every picture, avatar or photo, is requested from the server as a 48 dp square converted to
     * pixels, with the activity's default image given to the loader.
     */
    private void image(String url, ImageView target) {
        int size = DisplayUtils.dipToPx(this.activity, 48.0F);
        this.activity.imageLoader.load(this.activity, ServerApi.getImageUrl(this.activity, url, size, size), target,
                this.activity.defaultImage, size, size, null, 0);
    }
}
