/*
 * Sends the logout request on a background thread and reports back through the activity's handler.
 * The URL is the base URL plus the logout page with the configured suffix and the common
 * parameters; success is read from the response's "StatusInfo" object.
 */
package unnamed;

import cn.zhui.client3016606.OptionListActivity;

final class LogoutRequestTask implements Runnable {
    final LogoutDialogListener listener;

    LogoutRequestTask(LogoutDialogListener logoutdialoglistener) {
        this.listener = logoutdialoglistener;
    }

    public final void run() {
        try {
            OptionListActivity activity = listener.holder.option.activity;
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLogout." + ServerConfig.pageSuffix +
                    "?" + ServerConfig.getCommonParams(activity);
            LoadResult result = new LoadResult(HttpClient.requestNode(activity, url, 0, true, false).optJSONObject("StatusInfo"));
            // Both outcomes are posted rather than run here, so their dialog, toast and activity
            // work runs on the handler's thread instead of this worker thread.
            if (result.success) {
                listener.holder.option.activity.handler.post(new LogoutSuccessCallback(this));
            }
            else {
                listener.holder.option.activity.handler.post(new LogoutFailureCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a network or parse failure, is reported the same way as a
            // refused logout.
            listener.holder.option.activity.handler.post(new LogoutFailureCallback(this));
        }
    }
}
