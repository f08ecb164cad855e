/*
 * A vertical, centred, focusable button of an optional image above a label. The label starts in
 * the normal button text colour; the touch and focus listeners recolour it, and a different
 * listener pair is chosen for picture buttons and for text-only buttons.
 */
package cn.zhui.client3016606.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3016606.R;
import unnamed.ButtonFocusColorListener;
import unnamed.ButtonFocusTextListener;
import unnamed.ButtonTouchColorListener;
import unnamed.ButtonTouchTextListener;

/**
 * A button of a picture over a text; the text (tagged "mText") takes the pressed colour while
 * pressed or focused. A button without a picture is a plain text button.
 */
public class ImgTxtButton extends LinearLayout {
    public final ImageView image;
    public final TextView text;

    public ImgTxtButton(Context context, String label, boolean withImage) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        this.image = new ImageView(context);
        // Without a picture the image view is still added but GONE, so it takes no space while the
        // image field stays non-null for callers.
        this.image.setVisibility(withImage ? VISIBLE : GONE);
        addView(this.image);
        this.text = new TextView(context);
        // The tag is the fixed text mText, so any code that looks the label up by tag finds this
        // view.
        this.text.setTag("mText");
        this.text.setText(label);
        this.text.setGravity(Gravity.CENTER);
        this.text.setTextColor(context.getResources().getColor(R.color.button_text_normal));
        addView(this.text);
        if (withImage) {
            setOnTouchListener(new ButtonTouchColorListener(this));
            setOnFocusChangeListener(new ButtonFocusColorListener(this));
        } else {
            setOnTouchListener(new ButtonTouchTextListener(this));
            setOnFocusChangeListener(new ButtonFocusTextListener(this));
        }
    }
}
