/*
 * Lays out up to nine source pictures as square tiles in rows. setSources clears the old tiles,
 * picks the column count from the number of pictures, sizes each square to fit the width and the
 * optional height, and loads each picture through the activity's image loader. Each tile gets a
 * click listener chosen by its index; all listeners share one Intent for ImageViewerActivity and
 * the full source list.
 */
package cn.zhui.client3016606.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.ImageViewerActivity;
import unnamed.ServerApi;
import unnamed.EighthSourceClickListener;
import unnamed.FifthSourceClickListener;
import unnamed.FirstSourceAltClickListener;
import unnamed.FirstSourceClickListener;
import unnamed.FourthSourceClickListener;
import unnamed.NinthSourceClickListener;
import unnamed.SecondSourceClickListener;
import unnamed.SeventhSourceClickListener;
import unnamed.SixthSourceClickListener;
import unnamed.SourceEntry;
import unnamed.ThirdSourceClickListener;

/**
 * Up to nine pictures as tiles in rows (one, two or three a row); a tap on a tile opens the
 * image viewer on that picture's source.
 */
public class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the sources as tiles within width x height (height 0: no limit). */
    public void setSources(BaseActivity activity, List sources, int width, int height) {
        removeAllViews();
        // Sources past the ninth are ignored; an empty list hides the view and adds nothing.
        int count = Math.min(sources.size(), 9);
        setVisibility(count == 0 ? GONE : VISIBLE);
        if (count == 0) {
            return;
        }
        // One picture gives 1 column, two or four give 2, any other count gives 3. Example: 4
        // pictures make 2 rows of 2; 5 make a row of 3 and a row of 2.
        int columns = count == 1 ? 1 : count == 2 || count == 4 ? 2 : 3;
        // Ceiling division: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns - 1) / columns;
        int side = width / columns;
        // The height can only shrink the side. Example: width 600, height 300, 5 pictures: 600 / 3
        // = 200, but 300 / 2 = 150 is smaller, so the tiles are 150 square.
        if (height > 0 && height / rows < side) {
            side = height / rows;
        }
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts at each multiple of columns, and index 0 is one, so row is set
            // before the first tile is added.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView tile = new ImageView(getContext());
            tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile.setPadding(2, 2, 2, 2);
            // The source id is kept as the tile's content description.
            tile.setContentDescription(((SourceEntry) sources.get(i)).id);
            row.addView(tile, new LinearLayout.LayoutParams(side, side));
            // Each picture is requested at the tile size in pixels, with the activity's default
            // image until it arrives.
            activity.imageLoader.load(activity, ServerApi.getImageUrl(activity, ((SourceEntry) sources.get(i)).url, side, side),
                    tile, activity.defaultImage, side, side, null, 0);
            tile.setOnClickListener(listener(i, count, intent, sources, activity));
        }
    }

    private View.OnClickListener listener(int index, int count, Intent intent, List sources, BaseActivity activity) {
        // Index 0 gets a different listener when it is the only picture; indices 1 to 7 have their
        // own classes, and index 8, the ninth, falls to default.
        switch (index) {
            case 0:
                return count == 1 ? (View.OnClickListener) new FirstSourceAltClickListener(this, intent, sources, activity)
                        : new FirstSourceClickListener(this, intent, sources, activity);
            case 1:
                return new SecondSourceClickListener(this, intent, sources, activity);
            case 2:
                return new ThirdSourceClickListener(this, intent, sources, activity);
            case 3:
                return new FourthSourceClickListener(this, intent, sources, activity);
            case 4:
                return new FifthSourceClickListener(this, intent, sources, activity);
            case 5:
                return new SixthSourceClickListener(this, intent, sources, activity);
            case 6:
                return new SeventhSourceClickListener(this, intent, sources, activity);
            case 7:
                return new EighthSourceClickListener(this, intent, sources, activity);
            default:
                return new NinthSourceClickListener(this, intent, sources, activity);
        }
    }
}
