/*
 * Clears the chosen image on click by dropping the view's image URI, emptying the preview image
 * and hiding the clear button itself, so no selection is shown.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener {
    private ActionView view;

    public ClearImageClickListener(ActionView paramActionView) {
        this.view = paramActionView;
    }

    @Override
    public final void onClick(View paramView) {
        ActionView.setImageUri(this.view, null);
        ActionView.getPreviewHolder(this.view).imageView.setImageBitmap(null);
        ActionView.getPreviewHolder(this.view).clearButton.setVisibility(View.GONE);
    }
}
