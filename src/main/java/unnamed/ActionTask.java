/*
 * Loads user info on a background thread and acts on it on the UI thread, with a loading dialog
 * covering the whole load. On success, a mode of 0 or more opens BaseActivity with the action
 * item, extra params, inner item and user info as extras: mode 0 starts it plainly and mode 1
 * starts it for a result. A negative mode instead adds a user-info view to the given container. A
 * failed result shows the server's message, and a null result shows the connect-failed string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.component.LayoutRelative;
import cn.zhui.client3016606.view.WeShopUserInfoView;

public final class ActionTask extends AsyncTask {
    private Context context;
    private Intent intent;
    private ActionItem actionItem;
    private int mode;
    private InnerItem innerItem;
    private LoadingDialog progressDialog;
    private RelativeLayout.LayoutParams layoutParams;
    private String plusParams;
    private LayoutRelative container;
    private UserInfo userInfo;

    public ActionTask(Context context, ActionItem item, String plusParams, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.plusParams = plusParams;
        // The dialog is shown on the thread that builds the task and is dismissed only at the end
        // of onPostExecute, so it stays up through the background load and the result handling.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    /**
     * Stores the loaded info in userInfo as well as returning it, and onPostExecute reads both. A
     * thrown exception is printed and leaves the field unchanged, which is null on a fresh task,
     * so onPostExecute then shows the connect-failed message.
     */
    private UserInfo fetchUserInfo() {
        try {
            this.userInfo = ServerApi.loadUserInfo(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.userInfo;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return fetchUserInfo();
    }

    @Override
    protected final void onPostExecute(Object result) {
        UserInfo info = (UserInfo) result;
        if (info != null) {
            if (info.result.success) {
                if (this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("UserInfo", this.userInfo);
                    this.intent.putExtra("PlusParams", this.plusParams);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    if (!this.actionItem.keepHistory) {
                        // Without keepHistory, the opened screen is not kept in the back stack.
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // A mode of 2 or more builds the intent but starts nothing; mode 1 needs the
                    // context to be an Activity.
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    // Negative mode shows the info inline, so the context must be a BaseActivity
                    // and container and layoutParams must be non-null.
                    WeShopUserInfoView userInfoView = new WeShopUserInfoView(this.context);
                    userInfoView.setLayoutParams(this.layoutParams);
                    userInfoView.bind((BaseActivity) this.context, this.userInfo, this.plusParams);
                    this.container.addView(userInfoView);
                }
            } else {
                // The server answered but reported failure. The context must be an Activity to
                // show the message.
                WeShopUserInfoView.showMessage(null, (Activity) this.context, info.result.message, info.result);
            }
        } else {
            WeShopUserInfoView.showMessage(null, (Activity) this.context, this.context.getString(R.string.connectfailed), null);
        }
        this.progressDialog.dismiss();
        super.onPostExecute(info);
    }
}
