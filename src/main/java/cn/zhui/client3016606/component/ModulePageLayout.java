/*
 * Builds a vertical page from a PageResult, one block per module style in order: a header when the
 * style has a title, then a roller, gallery, grid, list, text list, framed pictures, ratio layout
 * or button row, chosen by the style's kind. Taps from adapter views and from tagged views both
 * end in open, which runs the item's link action. The page installs a ModulePageTouchListener as
 * the activity's touch callback and hands it every touch after the children. Two parallel lists of
 * per-gallery touch and first-item flags let isGalleryTouching decide when a gallery keeps the
 * swipe.
 */
package cn.zhui.client3016606.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ServerApi;
import unnamed.ContentItem;
import unnamed.DisplayUtils;
import unnamed.FrameImageModuleAltView;
import unnamed.FrameImageModuleView;
import unnamed.GalleryModuleView;
import unnamed.GridModuleView;
import unnamed.ImageLoader;
import unnamed.ListModuleView;
import unnamed.ListPanelView;
import unnamed.ModuleItemAdapter;
import unnamed.ModuleLayoutStyle;
import unnamed.ModulePageTouchListener;
import unnamed.PageResult;
import unnamed.RatioInflatedView;
import unnamed.RollerModuleView;
import unnamed.TextImageListAdapter;

/**
 * The blocks of a module page, one under another; a tap on an item opens its link. While a
 * gallery off its first item is touched, the screen's content layout leaves the swipe to it.
 */
public class ModulePageLayout extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
    private final BaseActivity activity;
    private final int contentWidth;
    /**
     * Parallel lists of Boolean, index i describing the same gallery in both; nothing in this
     * class adds to them, they are reached through the static getters.
     */
    private final ArrayList galleryTouchStates = new ArrayList();
    private final ArrayList galleryFirstItemStates = new ArrayList();
    private final ModulePageTouchListener touchListener;

    public ModulePageLayout(BaseActivity activity, PageResult page) {
        super(activity);
        setOrientation(VERTICAL);
        this.activity = activity;
        // The full screen width in pixels, used as the page width for the image sizes of every
        // block.
        this.contentWidth = activity.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < page.modules.size(); i++) {
            addModule((ModuleLayoutStyle) page.modules.get(i));
        }
        // Created after all modules are added and set as the activity's touchCallback, replacing
        // whatever listener was there before.
        this.touchListener = new ModulePageTouchListener(this, activity);
        activity.touchCallback = this.touchListener;
    }

    private void addModule(ModuleLayoutStyle style) {
        // Only a style with a non-empty title gets a header text above its block.
        if (style.title.length() > 0) {
            TextView header = new TextView(getContext());
            header.setText(style.title);
            header.setPadding(8, 12, 8, 4);
            addView(header);
        }
        // Kinds are compared exactly; an unknown kind adds only the header, if any.
        String kind = style.kind;
        if (kind.equals("roller")) {
            RollerModuleView module = new RollerModuleView(this, getContext());
            for (int i = 0; i < style.items.size(); i++) {
                // Each roller picture spans the page width at half that height: a 720-pixel page
                // gives 720 by 360.
                module.roller.addView(picture((ContentItem) style.items.get(i), this.contentWidth, this.contentWidth / 2));
            }
            addView(module);
        } else if (kind.equals("gallery")) {
            GalleryModuleView module = new GalleryModuleView(this, getContext());
            module.gallery.setAdapter(new ModuleItemAdapter(this, getContext(), style.items, style.displayMode, style));
            module.gallery.setOnItemClickListener(this);
            addView(module);
        } else if (kind.equals("grid")) {
            GridModuleView module = new GridModuleView(this, getContext());
            // A column count of zero or less falls back to one column.
            module.grid.setNumColumns(style.columns > 0 ? style.columns : 1);
            module.grid.setAdapter(new ModuleItemAdapter(this, getContext(), style.items, style.displayMode, style));
            module.grid.setOnItemClickListener(this);
            addView(module);
        } else if (kind.equals("list")) {
            ListModuleView module = new ListModuleView(this, getContext());
            module.list.setAdapter(new ModuleItemAdapter(this, getContext(), style.items, style.displayMode, style));
            module.list.setOnItemClickListener(this);
            addView(module);
        } else if (kind.equals("textList")) {
            ListPanelView module = new ListPanelView(this, getContext());
            module.list.setAdapter(new TextImageListAdapter(this, getContext(), style.items, style));
            module.list.setOnItemClickListener(this);
            addView(module);
        } else if (kind.equals("frame") || kind.equals("frameAlt")) {
            for (int i = 0; i < style.items.size(); i++) {
                ContentItem item = (ContentItem) style.items.get(i);
                FrameImageView frame;
                if (kind.equals("frame")) {
                    FrameImageModuleView module = new FrameImageModuleView(this, getContext());
                    frame = module.frame;
                    addView(module);
                } else {
                    FrameImageModuleAltView module = new FrameImageModuleAltView(this, getContext());
                    frame = module.frame;
                    addView(module);
                }
                // Frames keep an 8:5 shape: a 720-pixel page gives frames 720 by 450. The frame's
                // existing layout params are changed in place, so the module view must already
                // hold the frame in a parent.
                int height = this.contentWidth * 5 / 8;
                frame.getLayoutParams().width = this.contentWidth;
                frame.getLayoutParams().height = height;
                frame.caption.setText(item.title);
                // The caption shows only for a non-empty title and only when the style does not
                // hide titles.
                frame.caption.setVisibility(item.title.length() > 0 && !style.hideTitle ? VISIBLE : GONE);
                this.activity.imageLoader.load(getContext(), ServerApi.getImageUrl(getContext(), item.imageUrl, this.contentWidth, height),
                        frame.image, this.activity.defaultImage, this.contentWidth, height, null, 0);
                // The item is kept as the tag, which onClick reads back to open it.
                frame.setTag(item);
                frame.setOnClickListener(this);
            }
        } else if (kind.equals("ratio")) {
            // The ratio block is the layout the server names, 8:5 across the page.
            if (DisplayUtils.getLayoutId(getContext(), style.layout) == 0) {
                return;
            }
            RatioInflatedView module = new RatioInflatedView(this, getContext(), style.layout);
            LayoutImageView tiles = (LayoutImageView) module.findViewById(R.id.ratio_tiles);
            if (tiles != null) {
                // The tiles are bounded by the page width and 5/8 of it: a 720-pixel page gives
                // 720 by 450.
                tiles.setSources(this.activity, style.sources, this.contentWidth, this.contentWidth * 5 / 8);
            }
            addView(module);
        } else if (kind.equals("buttons")) {
            LinearLayout row = new LinearLayout(getContext());
            int count = style.items.size();
            for (int i = 0; i < count; i++) {
                ContentItem item = (ContentItem) style.items.get(i);
                // A button has a visible picture only when its item has an image URL; otherwise it
                // is a text button.
                ImgTxtButton button = new ImgTxtButton(getContext(), item.title, item.imageUrl.length() > 0);
                // Sized as if there were at least four buttons: on 720 pixels, 3 items give 720 /
                // 4 / 2 = 90, and 6 items give 720 / 6 / 2 = 60.
                int side = this.contentWidth / Math.max(count, 4) / 2;
                this.activity.imageLoader.load(getContext(), ServerApi.getImageUrl(getContext(), item.imageUrl, side, side),
                        button.image, this.activity.defaultImage, side, side, null, 0);
                button.image.setLayoutParams(new LinearLayout.LayoutParams(side, side));
                button.setTag(item);
                button.setOnClickListener(this);
                // Width 0 with weight 1 spreads the buttons evenly across the row.
                row.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
            }
            addView(row);
        }
    }

    /** A picture in a frame that holds its item (the image view's tag is the loader's). */
    private View picture(ContentItem item, int width, int height) {
        // Returns a frame of exactly width by height holding the centre-cropped picture; the frame
        // carries the item as its tag and this page as its click listener.
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.activity.imageLoader.load(getContext(), ServerApi.getImageUrl(getContext(), item.imageUrl, width, height),
                view, this.activity.defaultImage, width, height, null, 0);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(view, new FrameLayout.LayoutParams(width, height));
        frame.setTag(item);
        frame.setOnClickListener(this);
        return frame;
    }

    /** Opens an item's link. */
    void open(ContentItem item) {
        // An item whose link has no action is ignored.
        if (item.link.action != null) {
            ActionHandler.handle(this.activity, item.link.action, null);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Adapter views hand back the item by position, so their adapters must return ContentItem
        // objects.
        open((ContentItem) parent.getItemAtPosition(position));
    }

    @Override
    public void onClick(View view) {
        // Reached by views set up here with a ContentItem tag and this page as listener; the cast
        // depends on that tag.
        open((ContentItem) view.getTag());
    }

    /** Tells the touch listener of every event once the blocks have seen it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The children see the event first; the listener sees it afterwards whatever they
        // returned, and their result is passed on unchanged.
        boolean handled = super.dispatchTouchEvent(event);
        this.touchListener.onScreenTouch(event);
        return handled;
    }

    public static int getContentWidth(ModulePageLayout layout) {
        return layout.contentWidth;
    }

    public static ImageLoader getImageLoader(ModulePageLayout layout) {
        return layout.activity.imageLoader;
    }

    public static Object getDefaultImage(ModulePageLayout layout) {
        return layout.activity.defaultImage;
    }

    public static ArrayList getGalleryTouchStates(ModulePageLayout layout) {
        return layout.galleryTouchStates;
    }

    public static ArrayList getGalleryFirstItemStates(ModulePageLayout layout) {
        return layout.galleryFirstItemStates;
    }

    /** Whether a gallery that is off its first item is being touched. */
    public static boolean isGalleryTouching(ModulePageLayout layout) {
        // Example: touch flags [true, false] with first-item flags [false, true]: gallery 0 is
        // touched and off its first item, so the answer is true.
        for (int i = 0; i < layout.galleryTouchStates.size(); i++) {
            if (((Boolean) layout.galleryTouchStates.get(i)).booleanValue() && !((Boolean) layout.galleryFirstItemStates.get(i)).booleanValue()) {
                return true;
            }
        }
        return false;
    }
}
