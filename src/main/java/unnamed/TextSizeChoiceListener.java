/*
 * Handles a pick in the text size dialog. The choice is stored under "txtSize" in the private
 * "htmlshow" preferences, and then the owner's content view applies it again.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Keeps the chosen text size and applies it to the page.
 */
public final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
    private TextSizeMenuListener owner;

    public TextSizeChoiceListener(TextSizeMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 maps to small, 1 to medium, and any other index, 2 included, to large.
        int style = which == 0 ? android.R.style.TextAppearance_Small
                : which == 1 ? android.R.style.TextAppearance_Medium : android.R.style.TextAppearance_Large;
        this.owner.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", style).commit();
        this.owner.contentView.applyTextSize();
        dialog.dismiss();
    }
}
