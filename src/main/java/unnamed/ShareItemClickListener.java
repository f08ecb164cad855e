package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3016606.MyApplication;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.ShareActivity;

/**
 * 列表项单击侦听器
 */
public final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Activity that supplies the share item list, the message display and the loading dialog for
     * each click.
     */
    final ShareActivity activity;

    public ShareItemClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {

        // Types 1 and 2 are blocked with a message only when the wx API object exists and reports
        // the app missing; if wxApi is null, the click goes on to sharing.
        if ((((ShareItem) ShareActivity.getShareItems(activity).get(position)).shareType == 1
                ||((ShareItem) ShareActivity.getShareItems(activity).get(position)).shareType == 2)
                && (MyApplication.wxApi != null) && (!MyApplication.wxApi.isWXAppInstalled())) {
            ShareActivity.showMessage(activity, activity, activity.getString(R.string.wx_not_installed));
        }
        else {
            // The dialog is stored on the activity and shown on the UI thread before ShareTask
            // runs off it with the clicked position.
            ShareActivity.setLoadingDialog(activity, LoadingDialog.create(activity));
            ShareActivity.getLoadingDialog(activity).show();
            new Thread(new ShareTask(this, position)).start();
        }
    }
}
