/*
 * Back button for the content view: it steps back in the view's own history when that holds more
 * than one entry, and otherwise finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener {
    private ContentShowView contentView;

    public BackClickListener(ContentShowView contentShowView) {
        this.contentView = contentShowView;
    }

    @Override
    public final void onClick(View v) {
        if (this.contentView.historyback.size() > 1) {
            this.contentView.back();
        } else {
            this.contentView.context.finish();
        }
    }
}
