package unnamed;

import cn.zhui.client3016606.OptionListActivity;
import cn.zhui.client3016606.R;

/**
 * Requests update info, then posts every outcome through the activity handler: success, failure
 * status or exception.
 */
final class UpdateCheckTask
  implements Runnable
{
  final CheckUpdateListener owner;

  UpdateCheckTask(CheckUpdateListener paramCheckUpdateListener)
  {
    this.owner = paramCheckUpdateListener;
  }

  public final void run()
  {
    try
    {
      OptionListActivity localOptionListActivity = this.owner.adapter.activity;
      String str2 = ServerConfig.getBaseUrl(localOptionListActivity, "") + "/utility/Update." + ServerConfig.pageSuffix + "?" + ServerConfig.getCommonParams(localOptionListActivity);
      UpdateInfo localUpdateInfo = new UpdateInfo(HttpClient.request(localOptionListActivity, str2, 0, true, true));
      // A response whose status is not a success goes to the failure task along with the parsed
      // info.
      if (localUpdateInfo.status.success)
      {
        String str1 = localOptionListActivity.getString(R.string.current_version) + "：" + localOptionListActivity.getString(R.string.app_version) + "\n" + localOptionListActivity.getString(R.string.latest_version) + "：" + localUpdateInfo.version + "\n" + localOptionListActivity.getString(R.string.update_notes) + "：" + localUpdateInfo.notes;
        String str = localUpdateInfo.downloadUrl;
        localOptionListActivity.handler.post(new ShowUpdateDialogTask(this, str1, str));
        return;
      }
      localOptionListActivity.handler.post(new UpdateFailedTask(this, localUpdateInfo));
      return;
    }
    catch (Exception localException)
    {
      // Any exception, from the request or from parsing, is handed to the error task.
      this.owner.adapter.activity.handler.post(new UpdateErrorTask(this, localException));
    }
  }
}
