/*
 * Clears the attached file on click by setting the view's file URI to null, showing the
 * placeholder view again and hiding the preview, which returns the form to its no-file state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.ActionView;

public final class ClearUriClickListener implements View.OnClickListener {
    private ActionView view;

    public ClearUriClickListener(ActionView paramActionView) {
        this.view = paramActionView;
    }

    @Override
    public final void onClick(View paramView) {
        ActionView.setFileUri(this.view, null);
        ActionView.getPlaceholderView(this.view).setVisibility(View.VISIBLE);
        ActionView.getPreviewView(this.view).setVisibility(View.GONE);
    }
}
