/*
 * Dialog button listener that keeps nothing from the activity it is given and does nothing on a
 * click, so the button only closes the dialog the way the platform does.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.ShareActivity;

/**
 * 分享对话框按钮侦听器，不执行任何操作
 */
public final class ShareMessageOkListener implements DialogInterface.OnClickListener {
    public ShareMessageOkListener(ShareActivity activity) {

    }

    public final void onClick(DialogInterface dialog, int which) {

    }
}
