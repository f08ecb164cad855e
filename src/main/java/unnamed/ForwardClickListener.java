/*
 * Forward button for the content view. Each click calls the view's forward method, which decides
 * what moving forward does.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener {
    private ContentShowView contentView;

    public ForwardClickListener(ContentShowView contentShowView) {
        this.contentView = contentShowView;
    }

    @Override
    public final void onClick(View v) {
        this.contentView.forward();
    }
}
