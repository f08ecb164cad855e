/*
 * Share button for the content view. It opens ShareActivity with the action item and the share
 * info's title as extras. Only the title is read from the share info, so info must be non-null
 * when the button is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.ShareActivity;
import cn.zhui.client3016606.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener {
    private ActionItem item;
    private ContentShowView contentView;
    private ShareInfo info;

    public ShareClickListener(ContentShowView contentShowView, ActionItem item, ShareInfo info) {
        this.contentView = contentShowView;
        this.item = item;
        this.info = info;
    }

    @Override
    public final void onClick(View arg0) {
        Intent sharei = new Intent(this.contentView.context, ShareActivity.class);
        sharei.putExtra("ActionItem", this.item);
        sharei.putExtra("Title", this.info.title);
        this.contentView.context.startActivity(sharei);
    }
}
