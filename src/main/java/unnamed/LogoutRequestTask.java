package unnamed;

import cn.zhui.client3016606.OptionListActivity;

final class LogoutRequestTask implements Runnable {
    final LogoutDialogListener listener;

    LogoutRequestTask(LogoutDialogListener logoutdialoglistener) {
        this.listener = logoutdialoglistener;
    }

    public final void run() {
        try {
            OptionListActivity optionlistactivity = listener.holder.option.activity;
            String URLMain = ServerConfig.getBaseUrl(optionlistactivity, "") + "/weshop/login/WsUserLogout." + ServerConfig.pageSuffix +
                    "?" + ServerConfig.getCommonParams(optionlistactivity);
            LoadResult LoadResultMain = new LoadResult(HttpClient.requestNode(optionlistactivity, URLMain, 0, true, false).optJSONObject("StatusInfo"));
            if (LoadResultMain.success) {
                listener.holder.option.activity.handler.post(new LogoutSuccessCallback(this));
            }
            else {
                listener.holder.option.activity.handler.post(new LogoutFailureCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.holder.option.activity.handler.post(new LogoutFailureCallback(this));
        }
    }
}
