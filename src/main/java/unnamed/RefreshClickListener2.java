/*
 * Refresh button for the content view. Each click calls the view's refresh method, which decides
 * how the content is reloaded.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.ContentShowView;

public final class RefreshClickListener2 implements View.OnClickListener {
    private ContentShowView contentView;

    public RefreshClickListener2(ContentShowView contentShowView) {
        this.contentView = contentShowView;
    }

    @Override
    public final void onClick(View v) {
        this.contentView.refresh();
    }
}
