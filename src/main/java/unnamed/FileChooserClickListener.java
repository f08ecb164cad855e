/*
 * Opens the file list activity on click with the isExtends flag set. It is started for a result
 * with request code 3, so the host activity can tell the chosen file apart from other results.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.FileListActivity;
import cn.zhui.client3016606.view.ActionView;

public final class FileChooserClickListener implements View.OnClickListener {
    private ActionView view;

    public FileChooserClickListener(ActionView paramActionView) {
        this.view = paramActionView;
    }

    @Override
    public final void onClick(View paramView) {
        Intent localIntent = new Intent(paramView.getContext(), FileListActivity.class);
        localIntent.putExtra("isExtends", true);
        ActionView.getHost(this.view).startActivityForResult(localIntent, 3);
    }
}
