/*
 * A padded frame that stacks a full-size, centre-cropped picture under a caption strip anchored to
 * the bottom; callers set the image and the text through the public fields.
 */
package cn.zhui.client3016606.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3016606.R;

/**
 * A framed picture with its caption over the picture's foot.
 */
public class FrameImageView extends FrameLayout {
    public final ImageView image;
    public final TextView caption;

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four density-independent pixels in pixels, truncated by the cast: density 2.0 gives 8,
        // and 1.33 gives 5.32, cut to 5.
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(context.getResources().getColor(R.color.module_frame));
        this.image = new ImageView(context);
        this.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(this.image, new FrameLayout.LayoutParams(-1, -1));
        this.caption = new TextView(context);
        this.caption.setBackgroundColor(context.getResources().getColor(R.color.module_caption_bg));
        this.caption.setTextColor(context.getResources().getColor(R.color.white));
        this.caption.setPadding(pad, pad, pad, pad);
        // Width match-parent, height wrap-content, gravity bottom: the caption lies over the
        // picture's lower edge, and being added second it draws on top.
        addView(this.caption, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    }
}
