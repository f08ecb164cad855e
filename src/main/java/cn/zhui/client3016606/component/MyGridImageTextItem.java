/*
 * Builds one grid cell entirely in code. It is a vertical, centered, focusable and clickable
 * LinearLayout holding an ImageView above a centered TextView. It starts on the grid_item_normal
 * colour, and a GridItemFocusListener given the cell itself handles its focus changes.
 */
package cn.zhui.client3016606.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.R;
import unnamed.GridItemFocusListener;

/** A cell of a server grid: an icon over its title, lit while focused. */
public final class MyGridImageTextItem extends LinearLayout {
    /**
     * Public so callers can fill the icon and title after construction; both views are empty when
     * the constructor returns.
     */
    public final ImageView imageView;
    public final TextView textView;

    public MyGridImageTextItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setClickable(true);
        setBackgroundColor(getResources().getColor(R.color.grid_item_normal));
        this.imageView = new ImageView(context);
        addView(this.imageView);
        this.textView = new TextView(context);
        this.textView.setGravity(Gravity.CENTER);
        addView(this.textView);
        setOnFocusChangeListener(new GridItemFocusListener(this));
    }
}
